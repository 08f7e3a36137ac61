/*
 * Loads the "url" extra into a WebView under the "title" extra. Links stay in the view, back steps
 * through the pages' history before closing, and the view is destroyed along with the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;

/**
 * Shows the web page of the extra "url" under the extra "title"; links open in the same view.
 */
public class WebViewActivity extends AbstractActivity {
    private WebView webView;

    public static void startFrom(Activity activity, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        // Missing extras give an empty URL and title instead of null.
        String url = bundle == null ? "" : bundle.getString("url", "");
        ((TextView) findViewById(R.id.tvTitle)).setText(bundle == null ? "" : bundle.getString("title", ""));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen button goes through onBackKey, so it steps back through page
                // history just like the key does.
                onBackKey();
            }
        });

        webView = findViewById(R.id.webView);
        // Setting a WebViewClient makes link taps load inside this view instead of going to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackKey() {
        // Steps back through the pages opened here before the screen closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackKey();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, releasing the resources it
        // holds.
        webView.destroy();
        super.onDestroy();
    }
}

package com.draradex.yst830c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.yst830c.R;

/**
 * Local mode of a collector with the 830c sensor: the directory of what the sensor holds, under
 * the collector's serial (extra "sn").
 */
public class DirectoryListActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.directory_list_activity);
        String sn = getIntent().getStringExtra("sn");
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.dv_directory_title, sn == null ? "" : sn));
        ((ListView) findViewById(R.id.lvList)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.dv_directories)));
    }

    public void onBack(View view) {
        finish();
    }
}

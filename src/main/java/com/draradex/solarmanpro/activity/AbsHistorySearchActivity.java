/*
 * A base search screen: it shows saved search words until a search runs, then a paged
 * pull-to-refresh result list. A search trims the word, moves it to the head of the history, keeps
 * the latest ten, saves them as a JSON array under the subclass's preference key and triggers a
 * refresh of the list. The subclass loads each page in doGet and returns it through onPage and
 * onPageFinish; clearing the field hides the results and shows the history again.
 */
package com.draradex.solarmanpro.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * A search screen: the words searched before (the latest ten, kept in the preferences) until a
 * search is made, then its results, 20 a page, pulled down to reload and up for more.
 */
abstract class AbsHistorySearchActivity<T> extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.divideLine)
    View divideLine;
    @BindView(R.id.lvList)
    PullToRefreshListView lvList;

    /**
     * String resources for the field's hint, the empty list text and the toast shown for an empty
     * search.
     */
    private final int hintRes;
    private final int emptyRes;
    private final int noKeyRes;
    /**
     * Built once in onCreate by createAdapter.
     */
    private AbsSingleTypeLvAdapter<T, ?> mAdapter;
    /**
     * Newest first, ten at most after any search.
     */
    private List<String> history;
    /**
     * The word of the latest search; the refresh listeners pass it to doGet, and it is null until
     * the first search.
     */
    private String searchKey;
    /**
     * The next page to request; reset to 1 on a pull down, raised after each accepted page.
     */
    private int pageIndex = 1;

    AbsHistorySearchActivity(int hintRes, int emptyRes, int noKeyRes) {
        this.hintRes = hintRes;
        this.emptyRes = emptyRes;
        this.noKeyRes = noKeyRes;
    }

    /** The preference key of the history. */
    abstract String historyKey();

    abstract AbsSingleTypeLvAdapter<T, ?> createAdapter();

    /** Gets a page of results, handing it to onPage and ending with onPageFinish. */
    abstract void doGet(String key, int page, boolean isRefresh);

    abstract void onItem(T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must come before any view field is used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_search_activity);
        ButterKnife.bind(this);
        // Pushed so the stack's pop calls can close this screen; the activity base removes it on
        // destroy.
        ActivityManager.getStackManager().pushActivity(this);
        etSearch.setHint(getResources().getString(hintRes));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // The adapter must exist before the list is set up with it.
        mAdapter = createAdapter();
        PlantListActivity.initPageList(lvList, mAdapter, getResources().getString(emptyRes), new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A reload starts again from page 1.
                pageIndex = 1;
                doGet(searchKey, pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads the page that pageIndex points at and adds it to the list.
                doGet(searchKey, pageIndex, false);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the pull header.
                if (position >= 1 && position <= mAdapter.getCount()) {
                    onItem((T) mAdapter.getItem(position - 1));
                }
            }
        });
        // A key that was never saved reads as "[]", an empty history.
        history = JSON.parseArray(SharedPrefUtil.getString(mAppContext, historyKey(), "[]"), String.class);
        showHistory();
    }

    /** A page of results: the first replaces the list, a later one adds to it. */
    void onPage(List<T> data, boolean isRefresh) {
        // pageIndex rises only when showPage returns true; after the first page loads, the next
        // pull up asks for page 2.
        if (PlantListActivity.showPage(mPActivity, mAdapter, data, isRefresh)) {
            pageIndex += 1;
        }
    }

    void onPageFinish() {
        // Ends the pull animation; doGet should call it after each load, whether or not a page
        // came.
        lvList.onRefreshComplete();
    }

    /** The history rows follow the divider, newest first; a tap searches again. */
    private void showHistory() {
        // Every child after the divider is a history row, so they are all removed and rebuilt.
        int first = lyHistory.indexOfChild(divideLine) + 1;
        lyHistory.removeViews(first, lyHistory.getChildCount() - first);
        for (final String key : history) {
            View row = getLayoutInflater().inflate(R.layout.search_history_item_layout, lyHistory, false);
            ((TextView) row.findViewById(R.id.tvHistory)).setText(key);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSearch.setText(key);
                    onSearch();
                }
            });
            lyHistory.addView(row);
        }
        // Hidden when there are no words, or while the results are showing.
        lyHistory.setVisibility(history.isEmpty() || lvList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void saveHistory() {
        // Saved, then redrawn, so what is shown matches what is stored.
        SharedPrefUtil.putString(mAppContext, historyKey(), JSON.toJSONString(history));
        showHistory();
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /** Emptied, the field shows the history again. */
    void onTextChanged(Editable editable) {
        // Acts only while the results are showing; typing a new word leaves them.
        if (editable.toString().trim().isEmpty() && lvList.getVisibility() == View.VISIBLE) {
            lvList.setVisibility(View.GONE);
            // setDatas(null) empties the adapter.
            mAdapter.setDatas(null);
            showHistory();
        }
    }

    void onSearch() {
        String key = etSearch.getText().toString().trim();
        // An empty or blank word only shows the toast; the history is not touched.
        if (key.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(noKeyRes));
            return;
        }
        searchKey = key;
        // Removing before inserting keeps each word once: with [b, a], searching a gives [a, b].
        history.remove(key);
        history.add(0, key);
        // Trims from the end, so the oldest words go first.
        while (history.size() > 10) {
            history.remove(history.size() - 1);
        }
        // Shown before saveHistory, so showHistory hides the history block.
        lvList.setVisibility(View.VISIBLE);
        saveHistory();
        // searchKey is already set, so any load this starts uses the new word.
        PlantListActivity.gotoRefresh(lvList);
    }

    void onDel() {
        // Clears both the shown and the stored history.
        history.clear();
        saveHistory();
    }
}

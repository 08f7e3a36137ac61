/*
 * Lists the members of the user's organisation group, page by page, on a pull-to-refresh list.
 * onCreate first asks for the group structure and stores the group id, and only then starts the
 * first refresh. Each refresh requests one page of members for that id, sorted by id ascending. It
 * collects each member's user info and hands the page to PlantListActivity's shared helpers. The
 * rows reuse PlantAssociatedUserListActivity's adapter, so a member looks the same as an
 * associated user.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.GroupStructureRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PersonBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the plant's own organisation (its group), 20 per request; they see its plants.
 */
public class PlantAssociatedMemberListActivity extends AbstractActivity {
    private PullToRefreshListView lvMember;
    /**
     * The rows are PersonBean rows borrowed from the associated-user list.
     */
    private PlantAssociatedUserListActivity.Adapter mAdapter;
    private UserServiceImpl userService;
    /**
     * This is null until the group structure arrives. While it is null, doGet only ends the
     * refresh.
     */
    private String groupId;
    /**
     * The next page to request, counting from 1. A pull down resets it, and each page that arrives
     * advances it.
     */
    private int pageIndex = 1;

    public static void startFrom(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, PlantAssociatedMemberListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_associated_member_list_activity);
        // The screen is registered with the app's activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);

        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.plant_associated_member_list_title));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKey();
            }
        });
        userService = new UserServiceImpl(mPActivity);
        mAdapter = new PlantAssociatedUserListActivity.Adapter(mPActivity);
        lvMember = findViewById(R.id.lvMember);
        PlantListActivity.initPageList(lvMember, mAdapter, null, new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down restarts at page 1 and marks the result as a refresh. A pull up
                // keeps the current pageIndex and adds to the list.
                pageIndex = 1;
                doGet(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doGet(false);
            }
        });

        // The members are listed by the id of the organisation's group.
        userService.getGroupStructure(true).subscribe(new CommonSubscriber<GroupStructureRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GroupStructureRetBean retBean) {
                // A missing structure or missing data leaves groupId null, so the later refresh
                // loads nothing.
                groupId = retBean == null || retBean.getData() == null ? null : retBean.getData().getId();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The refresh starts here, not in onRightReturn, so it begins once the lookup is
                // over even when no id came back. In that case doGet simply stops the spinner.
                PlantListActivity.gotoRefresh(lvMember);
            }
        });
    }

    private void doGet(final boolean isRefresh) {
        // Without a group id there is nothing to ask for. The refresh is still completed so the
        // list does not spin forever.
        if (!StringUtil.isStringValueValid(groupId)) {
            lvMember.onRefreshComplete();
            return;
        }
        // Members are requested for this group, sorted by id in ascending order.
        userService.getGroupMemberList(pageIndex, NetConstant.DEFAULT_LIST_PAGE_SIZE, "", "ASC", "id", groupId, false)
                .subscribe(new CommonSubscriber<GroupMemberListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GroupMemberListRetBean retBean) {
                        if (retBean != null && retBean.getData() != null) {
                            List<PersonBean> page = new ArrayList<>();
                            for (GroupMemberListRetBean.DataBean member : retBean.getData()) {
                                // Null members are skipped. The rest add their user info to the
                                // page.
                                if (member != null) {
                                    page.add(member.getUserInfo());
                                }
                            }
                            // The page index advances only when data arrived. Example: after pages
                            // 1 and 2 it is 3. A null response leaves it unchanged, so the next
                            // pull up asks for the same page again.
                            pageIndex++;
                            // isRefresh tells the shared helper whether this page starts the list
                            // anew or adds to it.
                            PlantListActivity.showPage(mPActivity, mAdapter, page, isRefresh);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // This stops the pull indicator at the end of the request.
                        lvMember.onRefreshComplete();
                    }
                });
    }
}

/*
 * Lists users bound to the current account in a pull-to-refresh list, filtered by the text in
 * etSearch and paged by pageIndex, and lets the user pick one. The requestCode extra set by the
 * two start methods decides what a tap does: in relation mode it opens the relation editor or
 * links the plant to the user, and in list-filter mode it returns a filter entity to the caller.
 * The search button and the keyboard search key both go through gotoRefresh, which starts a
 * pull-down refresh; its listener resets paging and calls doSearch, while pull-up asks for the
 * next page. Each response is appended to the adapter's data, and each row shows name, portrait,
 * phone and email.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;
import com.draradex.basecomponent.adapterview.AbsLvItemView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TargetPersonsRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssociateAlreadyBindedUserActivity extends AbstractActivity {

  @BindView(R.id.btnBack)
  SubImageButton btnBack;
  @BindView(R.id.etSearch)
  SubEditText etSearch;
  @BindView(R.id.tvSearch)
  SubTextView tvSearch;
  @BindView(R.id.lvUser)
  PullToRefreshListView lvList;
  @BindView(R.id.lySearch)
  LinearLayout lySearch;

  @BindView(com.draradex.rxwidget.R.id.tvTitle)
  SubTextView tvTitle;

  private UserServiceImpl userService;
  private PlantServiceImpl mPlantServiceImpl;
  /**
   * Next page to request, starting at 1; reset to 1 by pull-down, raised by pull-up and stepped
   * back in onFinish when a later page fails to load.
   */
  private int pageIndex = 1;
  private Adapter mAdapter;
  /**
   * Read from the intent extra and defaults to 0; it picks the title and what an item tap does.
   */
  private int requestCode = 0;

  /**
   * Passed only by startFromRelation; stays null when the screen is opened from the plant list.
   */
  private String plantId;

  private TargetPersonsRetBean.DataEntity mDataEntity;

  /**
   * Opens relation mode without asking for a result; the plant id travels under the powerStationID
   * key that getIntentData reads back.
   */
  public static void startFromRelation(Activity fromActivity, String plantId) {
    Bundle bundle = new Bundle();
    bundle.putString("powerStationID", plantId);
    bundle.putInt("requestCode", RequestCode.REQUEST_CODE_USER_SELECT_RELATION);
    AppUtil.startActivity_(fromActivity, AssociateAlreadyBindedUserActivity.class, bundle);
  }

  /**
   * Opens list-filter mode through the for-result helper, using the same request code as the
   * extra; no plant id is passed.
   */
  public static void startFromPlantList(Activity fromActivity) {
    Bundle bundle = new Bundle();
    bundle.putInt("requestCode", RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER);
    AppUtil.startActivityForResult_(fromActivity, AssociateAlreadyBindedUserActivity.class, bundle, RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.associate_already_binded_user_activity);
    ButterKnife.bind(this);
    ActivityManager.getStackManager().pushActivity(this);
    // Intent data is read before initView because initView picks the title from requestCode.
    // initView must run before the first doSearch, which needs the services and adapter it
    // creates.
    getIntentData();
    initView();

    // Loads the first page at once with whatever text the search field already holds.
    doSearch(etSearch.getText().toString().trim());
  }

  private void getIntentData() {
    Intent intent = getIntent();
    // With no intent, plantId stays null and requestCode stays 0.
    if (intent == null){
      return;
    }
    plantId = intent.getStringExtra("powerStationID");
    requestCode = intent.getIntExtra("requestCode", 0);
  }

  private void initView() {
    if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER) {
      tvTitle.setText(getResources().getString(R.string.associate_already_binded_user_text4));
    }else {
      tvTitle.setText(getResources().getString(R.string.associate_already_binded_user_text1));
    }

    userService = new UserServiceImpl(mPActivity);
    mPlantServiceImpl = new PlantServiceImpl(mPActivity);

    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; other actions return false so their
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          gotoRefresh();
          return true;
        }
        return false;
      }
    });

    mAdapter = new Adapter(this);
    lvList.setAdapter(mAdapter);

    lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
    lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1 and empties the adapter's list, so the next response
        // replaces the rows instead of extending them.
        pageIndex = 1;
        if (mAdapter != null && mAdapter.getDatas() != null) {
          mAdapter.getDatas().clear();
        }
        doSearch(etSearch.getText().toString().trim());
      }


      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page; if that load fails, onFinish puts pageIndex back.
        ++pageIndex;
        doSearch(etSearch.getText().toString().trim());
      }
    });


    lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapped positions are one higher than the adapter index, so a tap reported at position 1
        // reads the entity at index 0.
        mDataEntity = mAdapter.getDatas().get(position - 1);
        if (mDataEntity != null && mDataEntity.getUserInfoDto() != null && mDataEntity.getUserInfoDto().getUserInfo() != null) {
          TargetPersonsRetBean.DataEntity.EntityRelEntity relEntity = mDataEntity.getEntityRel();
          if (relEntity != null) {
            if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_RELATION) {
              // A relation with no role sends the user to edit the relation, passing the user's
              // name, the plant and the relation id; a relation that has a role links the plant at
              // once.
              if (TextUtils.isEmpty(relEntity.getRoleId())) {
                AssociateRelationInfoEditActivity.startFromByUser(mPActivity, mDataEntity.getUserInfoDto().getUserInfo().getName(), plantId, mDataEntity.getEntityRel().getId());
              } else {
                // The relation id must be a decimal integer string, because it is parsed with
                // Integer.parseInt.
                bindingPowerStation(Integer.parseInt(relEntity.getId()));
              }
            } else if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER) {
              String uuid = relEntity.getId();
              ListConditionFilterEntity entity = null;
              // A null or empty relation id leaves entity null, and the screen still finishes with
              // RESULT_OK and a null filterEntity extra.
              if (uuid != null && !uuid.equals("")) {
                entity = new ListConditionFilterEntity(10,
                    mDataEntity.getUserInfoDto().getUserInfo().getName(),
                    uuid,
                    String.valueOf(mDataEntity.getUserInfoDto().getUserInfo().getId()),
                    false);
              }

              Intent intent = new Intent();
              intent.putExtra("filterEntity", entity);
              setResult(Activity.RESULT_OK, intent);
              AppUtil.finish_(mPActivity);
            }
          }
        }
      }
    });

    // The search bar is shown only when the permission key that doSearch also checks is granted.
    if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A6")) {
      lySearch.setVisibility(View.GONE);
    } else {
      lySearch.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Sends the one user id and the current plantId as single-element lists. On success it posts
   * EditPlantRelationEvent for the plant and opens PlantAssociatedUserListActivity; errors fall
   * back to the subscriber's default handling.
   */
  private void bindingPowerStation(int userId) {
    List<Integer> userIdList = new ArrayList<>();
    userIdList.add(userId);
    List<String> plantIdList = new ArrayList<>();
    plantIdList.add(plantId);
    AssociatePlantToCUserReqBean reqBean = new AssociatePlantToCUserReqBean(userIdList, plantIdList);
    mPlantServiceImpl.associatePlant2CUser(reqBean, true)
        .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

          @Override
          protected void onRightReturn(BaseRetBean retBean) {
            EventBus.getDefault().post(new EditPlantRelationEvent(plantId,""));
            PlantAssociatedUserListActivity.startFrom(mPActivity);

          }

          @Override
          protected void onErrorReturn(int errorCode, BaseRetBean retBean) {
            super.onErrorReturn(errorCode, retBean);
          }
        });
  }

  @OnClick({R.id.tvSearch})
  void onSearch() {
    gotoRefresh();
  }

  private void doSearch(String condition) {
    // The keyboard is hidden first on every search, including when permission is denied.
    KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
    // Without the permission no request is made: the user is told, the rows are cleared and the
    // refresh indicator is closed by the delayed task below.
    if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/D/A6")) {
      ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
      if (mAdapter != null && mAdapter.getDatas() != null) {
        mAdapter.getDatas().clear();
      }
      // 延迟200毫秒关闭刷新状态
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // lvList can be null by then if the bindings were cleared while the task waited.
          if (lvList != null) {
            lvList.onRefreshComplete();
          }
        }
      }, 200);
      return;
    }

    userService.getBindedUserList(condition, pageIndex, false)
        .subscribe(new CommonSubscriber<TargetPersonsRetBean>(mPActivity) {

          // A per-request flag, since each doSearch creates its own subscriber; it stays false
          // unless a successful response arrives.
          private boolean loaded;

          @Override
          protected void onRightReturn(TargetPersonsRetBean retBean) {
            loaded = true;
            List<TargetPersonsRetBean.DataEntity> datas;
            // The new page is appended to a copy of the current rows, so after a pull-down, which
            // empties the rows, the result is just page 1. If the adapter has no list yet, the
            // response list is used as it is.
            if (mAdapter.getDatas() != null) {
              List<TargetPersonsRetBean.DataEntity> adapterDatas = mAdapter.getDatas();
              datas = new ArrayList<>();
              datas.addAll(adapterDatas);
              datas.addAll(retBean.getData());
              mAdapter.setDatas(datas);
            } else {
              datas = retBean.getData();
            }
            mAdapter.setDatas(datas);

          }

          @Override
          protected void onFinish() {
            super.onFinish();
            // A failed page after the first is undone so the next pull-up asks for it again; for
            // example, page 3 failing leaves pageIndex at 2, and the next pull-up requests 3. Page
            // 1 is never lowered.
            if (!loaded && pageIndex > 1) {
              pageIndex--;
            }
            // Closes the refresh indicator whether or not the page loaded.
            lvList.onRefreshComplete();
          }
        });

  }

  private void gotoRefresh() {
    // Any refresh in progress is ended first. A pull-down refresh is then started from the top,
    // which runs onPullDownToRefresh to reset the page and search with the current text.
    if (lvList.isRefreshing()) {
      lvList.onRefreshComplete();
    }
    lvList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
    lvList.setRefreshing();
  }

  @OnClick(R.id.btnBack)
  void onBack() {
    // Only list-filter mode reports a cancelled result, so the caller receives no filter; relation
    // mode was not started for a result.
    if (requestCode == RequestCode.REQUEST_CODE_USER_SELECT_LIST_FILTER) {
      setResult(Activity.RESULT_CANCELED);
    }
    onBackKey();
  }

  /**
   * Builds one LvItem per row from the user list item layout.
   */
  static class Adapter extends AbsSingleTypeLvAdapter<TargetPersonsRetBean.DataEntity, AssociateAlreadyBindedUserActivity> {
    public Adapter(Activity activity) {
      super(activity, LvItem.class, R.layout.c_user_list_lv_item_layout);
    }
  }


  static class LvItem extends AbsLvItemView<TargetPersonsRetBean.DataEntity, AssociateAlreadyBindedUserActivity> {

    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;
    @BindView(R.id.tvStatus)
    SubTextView tvStatus;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;

    public LvItem(Context context, int layoutId) {
      super(context, layoutId);
    }

    @Override
    public void updateUi(int position, List<? extends TargetPersonsRetBean.DataEntity> datas) {
      super.updateUi(position, datas);

      // Missing user info shows "--" and the default portrait. Otherwise Glide loads the photo and
      // uses the default portrait while loading and on error.
      if (entity != null && entity.getUserInfoDto() != null && entity.getUserInfoDto().getUserInfo() != null) {
        tvName.setText(StringUtil.formatStr(entity.getUserInfoDto().getUserInfo().getName()));

        Glide.with(mPActivity)
            .load(entity.getUserInfoDto().getUserInfo().getPhoto())
            .placeholder(R.mipmap.ic_c_user_portrait)
            .error(R.mipmap.ic_c_user_portrait)
            .centerCrop()
            .into(ivPortrait);
      } else {
        tvName.setText("--");
        ivPortrait.setImageResource(R.mipmap.ic_c_user_portrait);
      }

      // The phone row is shown only when the user info has a non-empty phone number.
      if (entity != null && entity.getUserInfoDto() != null && entity.getUserInfoDto().getUserInfo() != null && !TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getPhoneNumber())) {
        lyPhone.setVisibility(View.VISIBLE);

        String countryCode = null;
        if (!TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getCountryCode())) {
          // A country code is shown as a prefix, so country code 44 and number 5550100 display as
          // +44-5550100; without a country code only the number is shown.
          countryCode = "+" + entity.getUserInfoDto().getUserInfo().getCountryCode() + "-";
        }
        String phoneNumber = !TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getPhoneNumber()) ? entity.getUserInfoDto().getUserInfo().getPhoneNumber() : null;
        tvPhone.setText((countryCode == null ? "" : countryCode) + phoneNumber);
      } else {
        lyPhone.setVisibility(View.GONE);
      }
      // The email row is shown only for a non-empty email.
      if (entity != null && entity.getUserInfoDto() != null && entity.getUserInfoDto().getUserInfo() != null && !TextUtils.isEmpty(entity.getUserInfoDto().getUserInfo().getEmail())) {
        lyEmail.setVisibility(View.VISIBLE);
        tvEmail.setText(entity.getUserInfoDto().getUserInfo().getEmail());
      } else {
        lyEmail.setVisibility(View.GONE);
      }
    }

  }

}

/*
 * A card that shows how many plants have alerts and how many do not. init must run before update:
 * it stores the click listener and time zone, and computes the card width that update uses to cap
 * the title width. update gates the whole-card row by the "A/B/A1" permission and fills the two
 * counts. Each row click logs a TCAgent event and then, if the permission holds and a listener is
 * set, passes codes 7, 8 or 9 to the listener. The help icon opens an explanatory dialog.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.TimeZone;

/** description: 运维报警状态简报
 */
public class BusinessOperaAlertBriefView extends AbsFrameLayout {

  /**
   * Fields bound by BusinessOperaAlertBriefView_ViewBinding.
   */
  @BindView(R.id.tvAlertPlant)
  SubTextView tvAlertPlant;
  @BindView(R.id.tvNormalPlant)
  SubTextView tvNormalPlant;

  @BindView(R.id.tvAlertTitle)
  SubTextView tvAlertTitle;


  @BindView(R.id.lyAlertPlant)
  LinearLayout lyAlertPlant;
  @BindView(R.id.lyNormalPlant)
  LinearLayout lyNormalPlant;
  @BindView(R.id.lyAlert)
  LinearLayout lyAlert;


  /**
   * May be null, and each click handler checks for that before forwarding.
   */
  private BusinessOperaViewOnClickListener mListener;

  /**
   * Stays 0 until init runs. If update is called before init, the title's maximum width comes out
   * negative.
   */
  private int mWidth = 0;

  private TimeZone businessTimeZone;

  public BusinessOperaAlertBriefView(Context context) {
    super(context, null, R.layout.business_opera_alert_brief_view_layout);
  }

  public void init(BusinessOperaViewOnClickListener listener, TimeZone businessTimeZone) {
    mListener = listener;
    this.businessTimeZone = businessTimeZone;
    // A null time zone falls back to the device default.
    if (this.businessTimeZone == null) {
      this.businessTimeZone = TimeZone.getDefault();
    }

    // Screen width less 20 dp. Example: a 1080 px screen at density 3 gives 1080 - 60 = 1020 px.
    mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity,20);

  }



  public void update(PlantCountStatusInfoRetBean retBean) {
    // Only the whole-card row is disabled without permission. The row click handlers check the
    // permission themselves.
    lyAlert.setEnabled(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1"));

    // Half the card width less 65 dp. Example: 1020 / 2 - 195 = 315 px at density 3.
    tvAlertTitle.setMaxWidth(mWidth /2 -MeasureUtil.dip2px(getContext(),65));

    // A null result leaves the previously shown counts in place.
    if (retBean!=null) {
      tvAlertPlant.setText(String.valueOf(retBean.getAlertAlerting()));
      tvNormalPlant.setText(String.valueOf(retBean.getAlertNormal()));

    }



  }


  @OnClick(R.id.lyAlert)
  void showPlantList() {
    // The event is logged before the permission check, so clicks that are ignored are still
    // recorded.
    TCAgent.onEvent(mAppContext,  "A11-运维-首页","A1113-点击报警状态简报更多");

    if(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
      if(mListener != null) {

        // The codes are 7 for the whole brief, 8 for plants with alerts and 9 for plants without
        // alerts.
        mListener.onClick(7);
      }
    }
  }


  @OnClick(R.id.lyAlertPlant)
  void showAlertPlantList() {
    TCAgent.onEvent(mAppContext,  "A11-运维-首页","A1111-点击有报警电站");
    if(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
      if(mListener != null) {

        mListener.onClick(8);
      }
    }
  }


  @OnClick(R.id.lyNormalPlant)
  void showNormalPlantList() {
    TCAgent.onEvent(mAppContext,  "A11-运维-首页","A1112-点击无报警电站");

    if(PermissionHelper.getInstance().checkIsHasInnerPermission("A/B/A1")) {
      if(mListener != null) {

        mListener.onClick(9);
      }
    }
  }



  @OnClick(R.id.ivAlertDoubt)
  void showDialog() {
    // The dialog is shown only when there is a host activity, but the event below is logged in
    // either case.
    if (mPActivity!=null) {

      // The positive button's listener has an empty body.
      new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.business_opera_alert_brief_view_tips1)).setMessage(getResources().getString(R.string.business_opera_alert_brief_view_tips2)).setPositiveButton(getResources().getString(R.string.business_opera_alert_brief_view_tips3),
          new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
      }).create().show();
    }

    TCAgent.onEvent(mAppContext,  "A11-运维-首页","A1127-点击有报警电站解释");
  }

}

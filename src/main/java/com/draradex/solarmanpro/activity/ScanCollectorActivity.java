/*
 * Runs a camera QR scanner, splits each scan into a serial and a password part, and acts on it
 * according to the ActionType the screen was started with. The static start methods put plantId,
 * actionType and plantTimezone into the extras that onCreate reads back, and a missing actionType
 * falls back to CREATE_PLANT_TO_ADD. Scanning starts in onStart once the camera permission request
 * emits and stops in onStop; rejected or cancelled paths call startScan again to resume. Plant
 * additions pass a server check before CollectorAddCompleteActivity, while local mode hands the
 * serial to WifiActivity and routes the sensor code it returns.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.sensor.view.WifiActivity;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.help.CollectorHelper;
import com.draradex.solarmanpro.help.ConfigHelper;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CheckIsCanAddCollectorRetBean;
import com.draradex.solarmanpro.okhttp.retBean.SupportedProductListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.yst830c.view.DirectoryListActivity;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.TimeZone;

import rx.functions.Action1;

/**
 * 扫描采集器二维码界面
 */
public class ScanCollectorActivity extends AbstractActivity implements QRCodeView.Delegate {

    /**
     * Picks the title, whether the replace row is shown, and what onScanQRCodeSuccess does with a
     * scanned serial; only CREATE_PLANT_TO_ADD and ADD_COLLECTOR_TO_PLANT reach the server check.
     */
    public enum ActionType {
        CREATE_PLANT_TO_ADD,//新建电站时添加采集器
            SCAN_CONFIG,    //通过扫描配置采集器
        ADD_COLLECTOR_TO_PLANT, //往电站添加采集器
        LOCAL_MODE;
    }

    /**
     * Bound by an id from the rxwidget resources, unlike the other views; its text is set per
     * actionType in initView.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    /**
     * This activity is the scanner's delegate, so results arrive in onScanQRCodeSuccess and camera
     * failures in onScanQRCodeOpenCameraError.
     */
    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;
    @BindView(R.id.btnFlashlight)
    ToggleButton btnFlashlight;
    @BindView(R.id.tvReplace)
    SubTextView tvReplace;
    /**
     * Visible only for ADD_COLLECTOR_TO_PLANT; tapping it calls toReplace.
     */
    @BindView(R.id.lyReplace)
    LinearLayout lyReplace;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    private ActionType actionType;//视图类型
    /**
     * Null when the screen is started for config or local mode; it is only passed on to other
     * screens, never read here.
     */
    private TimeZone plantTimezone;//若是视图类型是添加采集器到电站,则需要电站时区

    /**
     * Stays empty for config and local mode starts; checkIsCanAdd, toAdd and toReplace return
     * silently when it is empty.
     */
    private String plantId = "";//若是视图类型是添加采集器到电站,则需要电站ID

    /**
     * The replace fields start empty and are set only from the
     * REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE result; a valid replaceId switches on the
     * replacement text and the three-argument AddCollectorReqBean.
     */
    private String replaceSn = "";
    private String replaceId = "";
    private String replaceType = "";

    /**
     * Kept in a field because the local mode branch of onActivityResult needs the serial after
     * WifiActivity returns.
     */
    private String collectorSn = "";//二维码扫描结果中的deviceSn

    /**
     * Created in initView and recreated in checkIsCanAdd if it is still null.
     */
    private PlantServiceImpl plantService;//电站服务

    /**
     * 若是新建页面添加时调用该方法
     *
     * @param mPActivity
     * @param plantId
     * @param timeZone
     */
    public static void startFromByCreatePlant(Activity mPActivity, String plantId, SupportedProductListRetBean.CommonBean infoBean, TimeZone timeZone) {
        // Key names must match those onCreate reads back; this overload also adds the product info
        // parcelable.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putParcelable("productInfo", infoBean);
        bundle.putSerializable("actionType", ActionType.CREATE_PLANT_TO_ADD);
        bundle.putSerializable("plantTimezone", timeZone);
        AppUtil.startActivity_(mPActivity, ScanCollectorActivity.class, bundle);
    }

    /**
     * 若是新建页面添加时调用该方法
     *
     * @param mPActivity
     * @param timeZone
     */
    public static void startFromByCreatePlant(Activity mPActivity, String plantId, TimeZone timeZone) {
        // Same as the overload above without the product info.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("actionType", ActionType.CREATE_PLANT_TO_ADD);
        bundle.putSerializable("plantTimezone", timeZone);
        AppUtil.startActivity_(mPActivity, ScanCollectorActivity.class, bundle);
    }

    /**
     * 若是在添加采集器到电站时调用该方法
     *
     * @param mPActivity
     * @param plantId
     * @param actionType
     * @param timeZone
     */
    public static void startFrom(Activity mPActivity, String plantId, ActionType actionType, TimeZone timeZone) {
        // The caller chooses the action type; passing ADD_COLLECTOR_TO_PLANT is what shows the
        // replace row.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("actionType", actionType);
        bundle.putSerializable("plantTimezone", timeZone);
        AppUtil.startActivity_(mPActivity, ScanCollectorActivity.class, bundle);
    }

    /**
     * 从设备配置调用扫描采集器二维码的方法
     *
     * @param mPActivity
     */
    public static void startFromByConfig(Activity mPActivity) {
        // No plantId is passed, so it stays empty; the SCAN_CONFIG branch never needs it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.SCAN_CONFIG);
        AppUtil.startActivity_(mPActivity, ScanCollectorActivity.class, bundle);
    }

    /**
     * 局域网本地模式界面
     *
     * @param mPActivity
     */
    public static void startFromLocalMode(Activity mPActivity) {
        // Like the config start, only the action type is set; local mode needs no plant.
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.LOCAL_MODE);
        AppUtil.startActivity_(mPActivity, ScanCollectorActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required-view lookups find nothing and
        // throw.
        setContentView(R.layout.scan_collector_activity);

        // 绑定ButterKnife
        ButterKnife.bind(this);

        // 把当前的Activity放入栈中
        ActivityManager.getStackManager().pushActivity(this);

        // Extras are null when the activity is launched without a bundle, leaving the field
        // defaults in place.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // The "" default keeps plantId non-null when the key is absent, which the empty-string
            // checks rely on.
            this.plantId = bundle.getString("plantId", "");
            this.actionType = (ActionType) bundle.getSerializable("actionType");
            this.plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
        }

        // Fallback for a bundle without an action type, e.g. a launch with no extras becomes
        // CREATE_PLANT_TO_ADD.
        if (null == this.actionType) {
            this.actionType = ActionType.CREATE_PLANT_TO_ADD;
        }

        // Must run after actionType is resolved, since initView branches on it.
        this.initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 当前界面控件设置事件监听
        mQRCodeView.setDelegate(this);

        //电站服务
        this.plantService = new PlantServiceImpl(mPActivity);

        // Each type sets a title string and the replace row visibility; only
        // ADD_COLLECTOR_TO_PLANT shows the row and fills its text.
        if (this.actionType == ActionType.CREATE_PLANT_TO_ADD) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text6));
            lyReplace.setVisibility(View.GONE);
        } else if (this.actionType == ActionType.SCAN_CONFIG) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text5));
            lyReplace.setVisibility(View.GONE);
        } else if (this.actionType == ActionType.ADD_COLLECTOR_TO_PLANT) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text6));
            lyReplace.setVisibility(View.VISIBLE);
            // replaceId is still empty here, so the row shows the placeholder text first.
            updateReplaceId();
        } else if (this.actionType == ActionType.LOCAL_MODE) {
            tvTitle.setText(this.getResources().getString(R.string.scan_collector_activity_text10));
            lyReplace.setVisibility(View.GONE);
        }
    }

    /**
     * 更新被替换的序列号
     */
    private void updateReplaceId() {
        // An invalid replaceId shows the placeholder; otherwise the replaceSn is formatted into
        // the replacement message.
        if (!StringUtil.isStringValueValid(this.replaceId)) {
            tvReplace.setText(this.getResources().getString(R.string.scan_collector_activity_text8));
        } else {
            tvReplace.setText(String.format(this.getResources().getString(R.string.scan_collector_activity_text9), StringUtil.formatStr(this.replaceSn)));
        }
    }

    // 生命周期执行方法 /////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every onStart, so scanning resumes when the user returns from manual input,
        // settings or the help screen.
        this.startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera while another screen is in front.
        this.stopScan();

        // Unchecking the button fires the bound checked-change listener, which calls
        // onFlashlight(false) and turns the lamp off, keeping button and lamp in step.
        if (btnFlashlight.isChecked()) {
            btnFlashlight.toggle();
        }
    }

    public void stopScan() {
        // Camera errors go to ExceptionUtil instead of crashing the stop path.
        try {
            if (null != mQRCodeView) {
                mQRCodeView.stopCamera();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 释放资源
        if (null != mQRCodeView) {
            // Frees the scanner's resources once the activity is gone.
            mQRCodeView.onDestroy();
        }
    }

    /**
     * 启动扫描
     */
    public void startScan() {

        // No permission request or camera start once the activity is finishing.
        if (mPActivity.isFinishing()) {
            return;
        }

        // 先检测权限问题
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        // requestEach emits one Permission for the camera; the retry transformer receives a count
        // of 1 and four message strings, and the subscription is dropped when the activity is
        // destroyed.
        rxPermissions.requestEach(android.Manifest.permission.CAMERA)
                .compose(PermissionTransformer.retryTransformer(mPActivity, 1,
                        this.getResources().getString(R.string.scan_collector_permission_1),
                        this.getResources().getString(R.string.scan_collector_permission_2),
                        this.getResources().getString(R.string.scan_collector_permission_3),
                        this.getResources().getString(R.string.scan_collector_permission_4)))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        // The emitted Permission is not inspected here; the view is null-checked
                        // because unbinding sets it to null.
                        if (null != mQRCodeView) {
                            // 开启预览
                            mQRCodeView.startCamera();
                            // 显示扫描框
                            mQRCodeView.showScanRect();
                            // startSpot begins decoding frames, which later triggers
                            // onScanQRCodeSuccess.
                            mQRCodeView.startSpot();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only the two refusal exceptions close the screen with a toast; any other
                        // error is ignored and the scanner stays idle.
                        if (e instanceof PermissionRefuseException || e instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_permission_5));
                            AppUtil.finish_(mPActivity);
                        }
                    }
                });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        //扫描成功,震动提醒
        Vibrator vibrator = (Vibrator) mPActivity.getSystemService(VIBRATOR_SERVICE);
        // getSystemService can return null, so vibration is skipped then; otherwise it vibrates
        // for 200 ms.
        if (vibrator != null) {
            vibrator.vibrate(200);
        }

        //获取sn和pwd功能
        String[] collectorSns = CollectorHelper.getDataLoggerAndPwdSnFromScanResult(result);
        this.collectorSn = collectorSns[0];
        String pwdSn = collectorSns[1];

        // onCreate always sets actionType, so this guard only matters if that changes.
        if (null == this.actionType) {
            return;
        }
        switch (this.actionType) {
            case CREATE_PLANT_TO_ADD://建电站时添加采集器
                // The false flag skips the replacement-type check in checkIsCanAdd;
                // ADD_COLLECTOR_TO_PLANT below passes true.
                this.checkIsCanAdd(collectorSn, false);
                break;
            case ADD_COLLECTOR_TO_PLANT://添加采集器到电站
                this.checkIsCanAdd(collectorSn, true);
                break;
            case SCAN_CONFIG://通过扫描二维码配置
                // An empty serial shows a toast and restarts scanning instead of starting
                // configuration.
                if (TextUtils.isEmpty(collectorSn)) {
                    ToastUtil.showShort(mAppContext, this.getResources().getString(R.string.scan_collector_activity_text7));
                    this.startScan();
                    return;
                }
                // Cancelling inside the config flow resumes scanning through the onCancel
                // callback.
                ConfigHelper configHelper = new ConfigHelper(mPActivity, new ConfigHelper.CheckResultStatusListener() {
                    @Override
                    public void onCancel() {
                        ScanCollectorActivity.this.startScan();
                    }
                });
                configHelper.checkGatewayIsConfig(pwdSn, collectorSn, 3);

                break;
            case LOCAL_MODE:
                // The result comes back in onActivityResult under
                // REQUEST_CODE_LOCAL_MODE_CHECK_SENSOR with a "sensor" extra.
                Intent intent = new Intent(mAppContext, WifiActivity.class);
                intent.putExtra("sn", this.collectorSn);
                startActivityForResult(intent, RequestCode.REQUEST_CODE_LOCAL_MODE_CHECK_SENSOR);
                break;
        }
    }

    /**
     * 验证采集器是否可以添加
     *
     * @param sn
     */
    private void checkIsCanAdd(final String sn, boolean isAddToPlant) {
        //设备类型与被替换设备的类型不一致，不能添加
        if (isAddToPlant &&
                StringUtil.isStringValueValid(replaceId) && StringUtil.isStringValueValid(replaceType)
                && !DeviceHelper.formatGatewayDeviceTypeBySn(sn).equals(replaceType)) {
            // Runs only when adding to a plant with both replaceId and replaceType set; e.g. a
            // serial whose type from formatGatewayDeviceTypeBySn differs from replaceType restarts
            // scanning with a toast and sends no request.
            this.startScan();
            ToastUtil.showShort(mAppContext, this.getResources().getString(R.string.input_collector_activity_tips3));
            return;
        }

        // With no plant the method returns without restarting the scan or showing anything.
        if (null == plantId || plantId.equals("")) {
            return;
        }

        if (null == this.plantService) {
            this.plantService = new PlantServiceImpl(mPActivity);
        }

        // The server reply picks one of three outcomes below; a failing call goes to
        // onErrorReturn.
        plantService.checkCollectorIsCanAdd(plantId, sn, true)
                .subscribe(new CommonSubscriber<CheckIsCanAddCollectorRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(CheckIsCanAddCollectorRetBean checkIsCanAddCollectorRetBean) {
                        if (null == checkIsCanAddCollectorRetBean) {
                            return;
                        }

                        // An auto-discovery device already added by someone else is refused; an
                        // existing one is refused too; both restart scanning. Anything else
                        // proceeds to toAdd.
                        if (checkIsCanAddCollectorRetBean.isAutoDiscovery() && checkIsCanAddCollectorRetBean.isAddedByOther()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips1));
                            TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2204-扫描序列号失败");
                            ScanCollectorActivity.this.startScan();
                        } else if (checkIsCanAddCollectorRetBean.isExisted()) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips2));
                            TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2204-扫描序列号失败");
                            ScanCollectorActivity.this.startScan();
                        } else {
                            ScanCollectorActivity.this.toAdd(sn, checkIsCanAddCollectorRetBean.isAutoDiscovery(), checkIsCanAddCollectorRetBean.isAddedByOther());
                        }
                    }

                    @Override
                    protected void onErrorReturn(int code, CheckIsCanAddCollectorRetBean data) {
                        // The base class does the default error handling first; code 412 only adds
                        // an analytics event.
                        super.onErrorReturn(code, data);

                        switch (code) {
                            case 412:
                                TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2204-扫描序列号失败");
                                break;
                        }
                    }
                });

    }

    /**
     * 添加操作
     *
     * @param sn            设备序列号
     * @param autoDiscovery 是否主动上传
     */
    private void toAdd(String sn, boolean autoDiscovery, boolean isAddedByOther) {
        // The success event is logged before the plantId check, so it is sent even if nothing is
        // added.
        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2203-扫描序列号成功并添加");

        if (null == plantId || plantId.equals("")) {
            return;
        }

        // When the device was not added by someone else, autoDiscovery is forced true; e.g.
        // addedByOther=false, autoDiscovery=false sends true, while addedByOther=true,
        // autoDiscovery=false keeps false (true with true was refused earlier).
        if (!isAddedByOther) {
            autoDiscovery = true;
        }

        AddCollectorReqBean collectorBean;
        // A valid replaceId makes the request a replacement of that device; otherwise it is a
        // plain add.
        if (StringUtil.isStringValueValid(replaceId)) {
            collectorBean = new AddCollectorReqBean(autoDiscovery, sn, replaceId);
        } else {
            collectorBean = new AddCollectorReqBean(autoDiscovery, sn);
        }

        // The request bean is only built here and handed on with plant, timezone and serial to the
        // completion screen.
        CollectorAddCompleteActivity.startFromAdd(mPActivity, plantId, plantTimezone, sn, collectorBean);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // 打开摄像头出错
        this.requestPermissionBySetting();
    }

    /**
     * 引导用户去设置页面打开权限
     */
    private void requestPermissionBySetting() {
        // The positive button opens this app's settings for a result; the negative button shows a
        // toast and closes the screen.
        new CustomAlertDialog.Builder(mPActivity).setTitle(this.getResources().getString(R.string.scan_collector_permission_6))
                .setMessage(this.getResources().getString(R.string.scan_collector_permission_7))
                .setPositiveButton(this.getResources().getString(R.string.scan_collector_permission_8), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The package of the R class is used as the application package whose
                        // settings page is opened.
                        Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                        mPActivity.startActivityForResult(intent, RequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET);
                    }
                })
                .setNegativeButton(this.getResources().getString(R.string.scan_collector_permission_9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.scan_collector_permission_10));
                        AppUtil.finish_(mPActivity);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the RESULT_OK filter, so coming back from settings restarts scanning
        // whatever result code is returned.
        if (requestCode == RequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET) {
            this.startScan();
        }

        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            // A reply without extras clears all three replace fields; missing keys become empty
            // strings; then the row text is refreshed.
            case RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE:
                if (data == null) {
                    return;
                }

                Bundle bundle = data.getExtras();
                if (null == bundle) {
                    replaceSn = "";
                    replaceId = "";
                    replaceType = "";
                } else {
                    replaceSn = bundle.getString("replaceSn", "");
                    replaceId = bundle.getString("replaceId", "");
                    replaceType = bundle.getString("replaceType", "");
                }
                this.updateReplaceId();
                break;
            case RequestCode.REQUEST_CODE_LOCAL_MODE_CHECK_SENSOR: {
                if (data == null) {
                    return;
                }

                // A null or empty sensor code ends handling with no message.
                String sensor = data.getStringExtra("sensor");
                if (sensor == null || sensor.equals("")) {
                    return;
                }

                Intent intent;
                // Codes are matched as exact strings, case included; each known code opens its own
                // local screen with the collector serial, and any other code shows an unsupported
                // dialog with the code in parentheses.
                switch (sensor) {
                    case "8306":
                        // Navigates by router path and group, passing the serial as "sn".
                        ARouter.getInstance().build("/localmode/activity/InvertorCtrlPanelActivity", "localmode").withString("sn", this.collectorSn).navigation();
                        break;
                    case "830c":
                        intent = new Intent(this, DirectoryListActivity.class);
                        intent.putExtra("sn", this.collectorSn);
                        startActivity(intent);
                        break;
                    case "5407":
                        ARouter.getInstance()
                                .build("/dylocalmode/activity/CtrlPannelActivity", "dylocalmode")
                                .withString("sn", this.collectorSn)
                                .navigation();
                        break;
                    default: {
                        // The dialog only closes itself; the scanner resumes through onStart only
                        // if another screen was shown.
                        new CustomAlertDialog.Builder(this)
                                .setTitle(getString(R.string.local_mode_not_support_dialog_title))
                                .setMessage("(" + sensor + ")" + getString(R.string.local_mode_not_support_dialog_message))
                                .setNegativeButton(getString(R.string.local_mode_not_support_dialog_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                    break;
                }
            }
            break;
        }
    }

    /**
     * 选择要替换的设备
     */
    @OnClick(R.id.lyReplace)
    void toReplace() {
        // Without a plant there is nothing to replace into, so the tap is ignored.
        if (null == plantId || plantId.equals("")) {
            return;
        }
        // Current replace values are passed so the picker can show the present choice.
        DeviceAddPurposeMethodActivity.startFromReplace(mPActivity, plantId, plantTimezone, this.replaceSn, this.replaceId, this.replaceType);
    }

    /**
     * 手动输入
     */
    @OnClick(R.id.btnManual)
    void onManual() {
        // Passes the full screen state so manual entry can apply the same action type and
        // replacement data.
        InputCollectorActivity.startFrom(ScanCollectorActivity.this, plantId, actionType, replaceSn, replaceId, replaceType, plantTimezone);

        TCAgent.onEvent(mAppContext, "A22-点击添加网关/采集器", "A2205-点击输入序列号");
    }

    /**
     * 闪光灯
     */
    @OnCheckedChanged(R.id.btnFlashlight)
    void onFlashlight(boolean on) {
        // Driven by the toggle's checked state, including the programmatic toggle in onStop.
        if (on) {
            mQRCodeView.openFlashlight();
        } else {
            mQRCodeView.closeFlashlight();
        }
    }

    /**
     * 疑问
     */
    @OnClick(R.id.icDoubt)
    void onDoubt() {
        // Opens a help screen; scanning stops in onStop and resumes in onStart when it is closed.
        FindBarcodeActivity.startFrom(mPActivity);
    }

    /**
     * 返回
     */
    @OnClick(R.id.ivBack)
    void onBack() {
        // The on-screen back icon uses the same path as the back key.
        this.onBackKey();
    }

    @Override
    public void onBackKey() {
        // Only delegates to the base class.
        super.onBackKey();
    }
}

/*
 * Lets the user type a collector serial by hand and, based on the action type in the launch
 * extras, act on it. It can check with the server whether the serial can be added to a plant,
 * start a gateway configuration check, or open a local-mode Wi-Fi screen. A confirm tap feeds a
 * PublishSubject that is debounced by 500 ms before the Saripaar validator runs, and a successful
 * validation derives the serial through CollectorHelper and branches on actionType. The
 * replacement fields come from the extras or from a later activity result, and they decide the
 * label text and whether the add request carries a replacement id. A flashlight toggle asks for
 * the camera permission, then uses the camera2 torch API on newer SDKs or holds a legacy Camera
 * object otherwise.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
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
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.yst830c.view.DirectoryListActivity;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class InputCollectorActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnDoubt)
    SubImageButton btnDoubt;
    @BindView(R.id.btnFlashlight)
    SubImageButton btnFlashlight;
    /**
     * With trim = true the validator treats whitespace-only text as empty, so
     * onValidationSucceeded is not reached for a blank entry.
     */
    @NotEmpty(messageResId = R.string.input_collector_activity_text5, trim = true)
    @BindView(R.id.etSn)
    SubEditText etSn;
    @BindView(R.id.btnConfirm)
    SubButton btnConfirm;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.tvReplace)
    SubTextView tvReplace;
    @BindView(R.id.lyReplace)
    LinearLayout lyReplace;

    /**
     * Defaults to "" so that checkIsCanAdd, toAdd and toReplace can return quietly when no plantId
     * extra was given; in that case the add and replace flows do nothing.
     */
    private String plantId = "";
    /**
     * The three replace fields are set from the launch extras and overwritten by the
     * REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE result. A valid replaceId changes the label text
     * and adds the id to the add request.
     */
    private String replaceSn = "";
    private String replaceId = "";
    private String replaceType = "";

    /**
     * Stays null when the extras lack it; then no title is set and a successful validation returns
     * without doing anything.
     */
    private ScanCollectorActivity.ActionType actionType;

    /**
     * Kept as a field because onActivityResult reads it after WifiActivity returns, to pass the
     * same serial on to the local-mode screens.
     */
    private String collectorSn = "";

    private Validator mvalidator;
    /**
     * Only the legacy branch of changeFlashLight uses it (SDK 24 and below); it is non-null while
     * that torch is on.
     */
    private Camera mCamera;

    private PlantServiceImpl plantService;
    /**
     * Every confirm tap emits here; debounce collapses taps less than 500 ms apart into one
     * validation, which runs half a second after the last tap.
     */
    private PublishSubject<Object> checkAction = PublishSubject.create();

    private TimeZone plantTimezone;

    /**
     * The extra keys written by each overload must match the keys that onCreate reads.
     */
    public static void startFrom(Activity from, String plantId, SupportedProductListRetBean.CommonBean productInfo, ScanCollectorActivity.ActionType actionType, TimeZone plantTimezone) {

        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putParcelable("productInfo", productInfo);
        bundle.putSerializable("actionType", actionType);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(from, InputCollectorActivity.class, bundle);
    }


    /**
     * Puts no replacement extras, so onCreate leaves replaceSn, replaceId and replaceType as "".
     */
    public static void startFrom(Activity from, String plantId, ScanCollectorActivity.ActionType actionType, TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("actionType", actionType);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(from, InputCollectorActivity.class, bundle);
    }

    /**
     * Passes a known replacement target; a valid replaceId and replaceType then turn on the device
     * type check in checkIsCanAdd.
     */
    public static void startFrom(Activity from, String plantId, ScanCollectorActivity.ActionType actionType,
                                 String replaceSn, String replaceId, String replaceType, TimeZone plantTimezone) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putSerializable("actionType", actionType);
        bundle.putString("replaceSn", replaceSn);
        bundle.putString("replaceId", replaceId);
        bundle.putString("replaceType", replaceType);
        bundle.putSerializable("plantTimezone", plantTimezone);
        AppUtil.startActivity_(from, InputCollectorActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_collector_activity);
        ButterKnife.bind(this);

        // Registers this screen with the shared stack kept by ActivityManager.
        ActivityManager.getStackManager().pushActivity(this);

        // Without extras the string fields keep their "" defaults and actionType and plantTimezone
        // stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getString("plantId", "");
            replaceSn = bundle.getString("replaceSn", "");
            replaceId = bundle.getString("replaceId", "");
            replaceType = bundle.getString("replaceType", "");
            actionType = (ScanCollectorActivity.ActionType) bundle.getSerializable("actionType");
            plantTimezone = (TimeZone) bundle.getSerializable("plantTimezone");
        }

        // Must run after ButterKnife.bind, because initView touches the bound views.
        initView();
    }


    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        btnFlashlight.setSelected(false);

        // Only ADD_COLLECTOR_TO_PLANT shows the replace row. A null or unlisted actionType leaves
        // the title and the row as the layout defines them.
        if (actionType == ScanCollectorActivity.ActionType.CREATE_PLANT_TO_ADD) {
            tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ScanCollectorActivity.ActionType.SCAN_CONFIG) {
            tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text5));
            lyReplace.setVisibility(View.GONE);
        } else if (actionType == ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT) {
            tvTitle.setText(getResources().getString(R.string.input_collector_activity_text1));
            lyReplace.setVisibility(View.VISIBLE);
            updateReplaceId();
        } else if (actionType == ScanCollectorActivity.ActionType.LOCAL_MODE) {
            tvTitle.setText(getResources().getString(R.string.scan_collector_activity_text10));
            lyReplace.setVisibility(View.GONE);
        }

        // Validator(this) checks the annotated fields of this activity, here etSn; validate() is
        // only called from the checkAction subscriber.
        mvalidator = new Validator(this);
        mvalidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {

                // The typed text is passed through the same CollectorHelper call to derive the
                // serial; a null or empty result shows an error toast and stops here.
                collectorSn = CollectorHelper.getDataLoggerSnFromScanResult(etSn.getText().toString());

                if (collectorSn == null || "".equals(collectorSn)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_text6));
                    return;
                }
                if (actionType == null) {
                    return;
                }

                // CREATE_PLANT_TO_ADD checks without the replacement type test and
                // ADD_COLLECTOR_TO_PLANT checks with it. SCAN_CONFIG hands the serial to
                // ConfigHelper, and LOCAL_MODE opens WifiActivity for a result that
                // onActivityResult handles.
                switch (actionType) {
                    case CREATE_PLANT_TO_ADD:
                        checkIsCanAdd(collectorSn, false);
                        break;
                    case ADD_COLLECTOR_TO_PLANT:
                        checkIsCanAdd(collectorSn, true);
                        break;
                    case SCAN_CONFIG:
                        new ConfigHelper(mPActivity).checkGatewayIsConfig("", collectorSn, 3);
                        break;
                    case LOCAL_MODE: {
                        Intent intent = new Intent(mAppContext, WifiActivity.class);
                        intent.putExtra("sn", collectorSn);
                        startActivityForResult(intent, RequestCode.REQUEST_CODE_LOCAL_MODE_CHECK_SENSOR);
                    }
                    break;
                }
            }
        });

        // Re-evaluates the confirm button on every text change.
        etSn.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int textLen, String text) {
                enableConfirmBtn();
            }
        });

        // In RxJava 1, debounce emits on the computation scheduler, so observeOn(mainThread) is
        // needed before validate touches views. bindUntilEvent(DESTROY) unsubscribes so that a
        // pending debounced tap cannot validate a destroyed screen.
        checkAction.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

                if (mvalidator != null) {
                    mvalidator.validate();
                }
            }
        });

    }

    private void enableConfirmBtn() {

        if (etSn.getText().length() > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }


    /**
     * The check is on replaceId, but the formatted label shows replaceSn; when replaceId is not
     * valid the generic prompt is shown instead.
     */
    private void updateReplaceId() {
        if (!StringUtil.isStringValueValid(replaceId)) {
            tvReplace.setText(getResources().getString(R.string.input_collector_activity_text7));
        } else {
            tvReplace.setText(String.format(getResources().getString(R.string.input_collector_activity_text8)
                    , StringUtil.formatStr(replaceSn)));
        }

    }


    /**
     * When check is true and both replaceId and replaceType are valid, the type DeviceHelper
     * derives from sn must equal replaceType; if they differ, a toast is shown and no request is
     * sent. With check false, or with either replace value invalid, this test is skipped.
     */
    private void checkIsCanAdd(final String sn, boolean check) {
        if(check&&StringUtil.isStringValueValid(replaceId)&&StringUtil.isStringValueValid(replaceType)){
           if(!DeviceHelper.formatGatewayDeviceTypeBySn(sn).equals(replaceType)) {
               ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips3));
               return;
           }
        }
        if (plantId == null || plantId.equals("")) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        // Puts the button into its progress state before the request; onFinish below restores it
        // with its label text.
        ProgressUtil.enableProgress(btnConfirm, mIv1);
        plantService.checkCollectorIsCanAdd(plantId, sn, true).subscribe(new CommonSubscriber<CheckIsCanAddCollectorRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CheckIsCanAddCollectorRetBean retBean) {
                if (retBean != null) {
                    // Order matters: a collector that is both auto-discovered and added by another
                    // user is rejected before the isExisted test. A null retBean does nothing.
                    if (retBean.isAutoDiscovery() && retBean.isAddedByOther()) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips1));
                        return;
                    }

                    if (retBean.isExisted()) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_activity_tips2));
                        return;
                    }

                    toAdd(sn, retBean.isAutoDiscovery(), retBean.isAddedByOther());
                }
            }

            @Override
            protected void onErrorReturn(int errCode, CheckIsCanAddCollectorRetBean retBean) {
                super.onErrorReturn(errCode, retBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                ProgressUtil.disableProgress(btnConfirm, mIv1, getResources().getString(R.string.input_collector_activity_text4));
            }
        });
    }

    /**
     * Builds the add request and moves on to the completion screen; it does not call the server
     * itself.
     */
    private void toAdd(String sn, boolean autoDiscovery, boolean addedByOther) {
        if (plantId == null || plantId.equals("")) {
            return;
        }

        AddCollectorReqBean reqBean;

        // When called from checkIsCanAdd, the case where both flags are true has already returned.
        // So addedByOther = false sends autoDiscovery = true whatever came in, and addedByOther =
        // true sends false. The result is autoDiscovery = !addedByOther.
        if (!addedByOther) {
            autoDiscovery = true;
        }

        // A valid replaceId selects the three-argument request, which carries the replacement
        // target.
        if (StringUtil.isStringValueValid(replaceId)) {
            reqBean = new AddCollectorReqBean(autoDiscovery, sn, replaceId);
        } else {
            reqBean = new AddCollectorReqBean(autoDiscovery, sn);
        }

        CollectorAddCompleteActivity.startFromAdd(mPActivity, plantId, plantTimezone, sn, reqBean);
    }


    /**
     * While the activity is finishing, only a switch-off is applied, with no permission request; a
     * switch-on is dropped.
     */
    private void changeFlashLightPre(final boolean status) {
        if (mPActivity.isFinishing() || mPActivity.isFinishing()) {
            if (!status) {
                changeFlashLight(false);
            }
            return;
        }

        RxPermissions rxPermissions_ = new RxPermissions(mPActivity);
        // Each Permission that reaches the subscriber applies the requested torch state. Refusals
        // that surface as PermissionRefuseException or PermissionRefusedNeverAskException show a
        // toast, and other errors are ignored.
        rxPermissions_.requestEach(Manifest.permission.CAMERA)
                .compose(PermissionTransformer.<Permission>retryTransformer(mPActivity, 1
                        , getResources().getString(R.string.input_collector_permission_1)
                        , getResources().getString(R.string.input_collector_permission_2)
                        , getResources().getString(R.string.input_collector_permission_3)
                        , getResources().getString(R.string.input_collector_permission_4)))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        changeFlashLight(status);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.input_collector_permission_5));
                        }
                    }
                });

    }


    /**
     * Applies the torch state with no result or callback; any failure is printed and the button
     * keeps its selected state.
     */
    private void changeFlashLight(boolean status) {

        // SDK 25 and above use the camera2 torch API, which needs no open camera object; every
        // back-facing camera that reports a flash is switched.
        if (android.os.Build.VERSION.SDK_INT > 24) {

            try {
                CameraManager camManager = (CameraManager) mAppContext.getSystemService(Context.CAMERA_SERVICE);
                if (camManager == null) {
                    return;
                }
                String[] cameraList = camManager.getCameraIdList();
                for (String name : cameraList) {
                    //获取该特定摄像头的属性
                    CameraCharacteristics cameraCharacteristics = camManager.getCameraCharacteristics(name);
                    Boolean available = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer cameraLens = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    //若闪光灯可用且为后置摄像头
                    if (available != null && available && cameraLens != null && cameraLens == CameraMetadata.LENS_FACING_BACK) {
                        camManager.setTorchMode(name, status);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // The camera stays open while the torch is on, so reuse it
            if (mCamera == null) {
                // Camera.open() with no argument opens the first back-facing camera. It stays held
                // in mCamera until the torch is switched off or onDestroy releases it.
                try {
                    mCamera = Camera.open();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (mCamera == null) {
                    return;
                }
            }
            // Switching off sets FLASH_MODE_OFF, then releases the camera and nulls the field, so
            // the next switch-on opens it again.
            Camera.Parameters parameters = mCamera.getParameters();
            if (status) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            mCamera.setParameters(parameters);
            if (!status) {
                mCamera.release();
                mCamera = null;
            }
        }


    }

    /**
     * Passes the current replacement values to the purpose screen; without a plantId the tap is
     * ignored.
     */
    @OnClick(R.id.lyReplace)
    void toReplace() {
        if (plantId == null || plantId.equals("")) {
            return;
        }

        DeviceAddPurposeMethodActivity.startFromReplace(mPActivity, plantId, plantTimezone, replaceSn, replaceId, replaceType);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Missing extras clear all three replace fields, so the label falls back to
                    // the generic prompt; a null data intent leaves them unchanged.
                    if (bundle != null) {
                        replaceSn = bundle.getString("replaceSn", "");
                        replaceId = bundle.getString("replaceId", "");
                        replaceType = bundle.getString("replaceType", "");
                    } else {
                        replaceSn = "";
                        replaceId = "";
                        replaceType = "";
                    }
                    updateReplaceId();
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_LOCAL_MODE_CHECK_SENSOR) {

                if (data != null) {
                    // The returned sensor code picks which local-mode screen opens, passing the
                    // collectorSn saved at validation. A missing or empty code does nothing.
                    String sensor = data.getStringExtra("sensor");

                    if (sensor == null || sensor.equals("")) {
                        return;
                    }
                    switch (sensor) {
                        case "5407":
                            ARouter.getInstance()
                                    .build("/dylocalmode/activity/CtrlPannelActivity", "dylocalmode")
                                    .withString("sn", collectorSn)
                                    .navigation();

                            break;
                        case "830c":
                            Intent intent = new Intent(this, DirectoryListActivity.class);
                            intent.putExtra("sn", collectorSn);
                            startActivity(intent);
                            break;
                        case "8306":
                            ARouter.getInstance()
                                    .build("/localmode/activity/InvertorCtrlPanelActivity", "localmode")
                                    .withString("sn", collectorSn)
                                    .navigation();
                            break;
                        default:
                            // An unlisted code opens a dialog whose message begins with the code
                            // in parentheses; for example, a code of "abcd" gives "(abcd)"
                            // followed by the resource text.
                            new CustomAlertDialog.Builder(this)
                                    .setTitle(getString(R.string.local_mode_not_support_dialog_title))
                                    .setMessage("(" + sensor + ")" + getString(R.string.local_mode_not_support_dialog_message))
                                    .setNegativeButton(getString(R.string.local_mode_not_support_dialog_ok),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                            break;
                    }


                }
            }
        }

    }

    @OnClick(R.id.btnConfirm)
    void onConfirm() {
        // Hides the keyboard before emitting; the subscriber ignores the emitted value, so null is
        // enough.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());

        if (checkAction != null) {
            checkAction.onNext(null);
        }
    }

    @OnClick(R.id.btnDoubt)
    void onDoubt() {
        FindBarcodeActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnFlashlight)
    void onFlashlight() {
        // The selected state flips first, and the new state is the torch state requested.
        btnFlashlight.setSelected(!btnFlashlight.isSelected());
        changeFlashLightPre(btnFlashlight.isSelected());
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();

    }

    @Override
    public void onBackKey() {
        super.onBackKey();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen with the torch on goes through onFlashlight, which deselects the
        // button and requests the torch off.
        if (btnFlashlight.isSelected()) {
            onFlashlight();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases a legacy camera that is still held when the activity is destroyed.
        if (mCamera != null) {
            mCamera.release();
        }

    }

}

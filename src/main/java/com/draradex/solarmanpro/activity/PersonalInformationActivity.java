/*
 * Shows and edits the signed-in user's profile. onCreate binds the views and fetches the user
 * info, which fills the rows. Each row opens an EditDialog of its kind. The dialog validates its
 * fields, sends one service call, updates the locally stored UserBean on success and fetches the
 * info again. The avatar row offers camera or album. Each result comes back through
 * onActivityResult, which sends the picture to CropImageActivity and shows the cropped file when
 * that returns. userInfo holds the last fetched info, and avatarPath holds the cropped picture's
 * path.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.cropimage.CropImageActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.EditUserInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.EncryptUtils;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * The signed-in user's information. Name, user name, email, phone and password are changed in a
 * small dialog each (their RequestCode tells which); a new email or phone is confirmed with a code
 * sent to it. A new photo is taken or picked, cropped and shown.
 */
public class PersonalInformationActivity extends AbstractActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, which needs these fields to be non-private.
     */
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.tvPassword)
    SubTextView tvPassword;
    @BindView(R.id.lyPassword)
    LinearLayout lyPassword;
    @BindView(R.id.tvUserName)
    SubTextView tvUserName;
    @BindView(R.id.lyUserName)
    LinearLayout lyUserName;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.lyAvatar)
    LinearLayout lyAvatar;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    private UserServiceImpl userService;
    /**
     * Null until the first successful fetch. Until then every dialog opens with an empty value.
     */
    private UserInfoRetBean.UserInfoBean userInfo;
    /**
     * Once set by a crop, refreshed info no longer replaces the photo on screen.
     */
    private String avatarPath;
    /**
     * Kept in a field so that the pop's own click callbacks can dismiss it.
     */
    private AddImagePop addImagePop;

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PersonalInformationActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_information_activity);
        // Must come after setContentView, or the bound views would not exist yet.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        userService = new UserServiceImpl(mPActivity);
        // The info is fetched here and again after each successful edit.
        doGetUserInfo();
    }

    private void doGetUserInfo() {
        userService.getUserInfo(AppUtil.getLan(mPActivity), true).subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserInfoRetBean retBean) {
                // A null reply or null info leaves the views as they are.
                userInfo = retBean == null ? null : retBean.getUserInfo();
                if (userInfo == null) {
                    return;
                }
                tvName.setText(StringUtil.formatStr(userInfo.getName()));
                tvUserName.setText(StringUtil.formatStr(userInfo.getUsername()));
                tvEmail.setText(StringUtil.formatStr(userInfo.getEmail()));
                // For example, country code "44" and number "7700900" show "+44 7700900". With no
                // number the row shows "--".
                tvPhone.setText(StringUtil.isStringValueValid(userInfo.getPhoneNumber())
                        ? "+" + StringUtil.formatStr(userInfo.getCountryCode(), "") + " " + userInfo.getPhoneNumber() : "--");
                // A photo cropped here is not uploaded, so it stays shown over the server's one.
                if (avatarPath == null) {
                    Glide.with(mPActivity).load(userInfo.getPhoto()).placeholder(R.mipmap.ic_c_user_portrait)
                            .error(R.mipmap.ic_c_user_portrait).centerCrop().into(ivAvatar);
                }
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.lyName)
    void toModifyName() {
        // The dialog shows itself from its constructor, so no reference is kept.
        new EditDialog(RequestCode.REQUEST_CODE_MODIFY_USER_NAME, R.string.lt_name, userInfo == null ? null : userInfo.getName());
    }

    @OnClick(R.id.lyUserName)
    void toModifyUserName() {
        new EditDialog(RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME, R.string.lt_user_name, userInfo == null ? null : userInfo.getUsername());
    }

    @OnClick(R.id.lyEmail)
    void toModifyEmail() {
        new EditDialog(RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL, R.string.lt_email, userInfo == null ? null : userInfo.getEmail());
    }

    @OnClick(R.id.lyPhone)
    void toModifyPhone() {
        new EditDialog(RequestCode.REQUEST_CODE_MODIFY_USER_PHONE, R.string.lt_phone, userInfo == null ? null : userInfo.getPhoneNumber());
    }

    @OnClick(R.id.lyPassword)
    void toModifyPassword() {
        // The password dialog starts empty and asks for the old password in etValue.
        new EditDialog(RequestCode.REQUEST_CODE_MODIFY_USER_PASSWORD, R.string.lt_password, null);
    }

    @OnClick(R.id.lyAvatar)
    void toModifyAvatar() {
        // The order matters: onItemClick treats position 0 as take photo and every other position
        // as album.
        List<SingleListEntity> list = new ArrayList<>();
        list.add(new SingleListEntity(RequestCode.TAKE_PHOTO, getResources().getString(R.string.personal_info_take_photo)));
        list.add(new SingleListEntity(RequestCode.SELECT_IMAGE, getResources().getString(R.string.personal_info_album)));
        addImagePop = new AddImagePop(mPActivity, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addImagePop.dismiss();
                if (position == 0) {
                    takePhoto();
                } else {
                    // The picked image comes back to onActivityResult under SELECT_IMAGE.
                    startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RequestCode.SELECT_IMAGE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImagePop.dismiss();
            }
        });
        addImagePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    private void takePhoto() {
        // The camera opens only when permission is granted. A denial does nothing.
        new RxPermissions(mPActivity).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    // The picture comes back to onActivityResult under TAKE_PHOTO.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RequestCode.TAKE_PHOTO);
                }
            }
        });
    }

    private String imageFile(String name) {
        // Uses fixed names in the cache directory, so each new photo or crop overwrites the last
        // one.
        return new File(getCacheDir(), name).getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without an intent is ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == RequestCode.SELECT_IMAGE && data.getData() != null) {
            // The cropped picture is written to avatar_crop.jpg, and the crop screen reports back
            // under CROP_IMAGE.
            CropImageActivity.startFromAlbum(mPActivity, data.getData(), imageFile("avatar_crop.jpg"), 90);
        } else if (requestCode == RequestCode.TAKE_PHOTO && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // Without a file to write to, the camera hands back the picture itself.
            String photoPath = imageFile("avatar_photo.jpg");
            // Saved to a file first, because the crop screen takes a path rather than a bitmap.
            BitmapUtil.saveBitmap(photoPath, (Bitmap) data.getExtras().get("data"), 100);
            CropImageActivity.startFromTakePhoto(mPActivity, photoPath, imageFile("avatar_crop.jpg"), 90);
        } else if (requestCode == RequestCode.CROP_IMAGE && StringUtil.isStringValueValid(data.getStringExtra("imageCropPath"))) {
            // Keeping the path stops later fetches from replacing this picture with the server's.
            avatarPath = data.getStringExtra("imageCropPath");
            ivAvatar.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
        }
    }

    /**
     * One edit: the fields its kind needs, a code sender for email and phone, and the save call.
     */
    private class EditDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
        /**
         * One of the five RequestCode edit kinds. It decides which fields show and which service
         * call OK makes.
         */
        private final int kind;
        private final AlertDialog dialog;
        private final EditText etCountryCode;
        private final EditText etValue;
        private final EditText etCode;
        private final EditText etNewValue;
        private final TextView btnSend;
        /**
         * Its own resend lock on this dialog's send button, counting as in ForgetPasswordActivity.
         */
        private final ForgetPasswordActivity.CountDown countDown;

        EditDialog(int kind, int titleRes, String value) {
            this.kind = kind;
            View view = LayoutInflater.from(mPActivity).inflate(R.layout.personal_information_edit_dialog, null);
            etCountryCode = view.findViewById(R.id.etCountryCode);
            etValue = view.findViewById(R.id.etValue);
            etCode = view.findViewById(R.id.etCode);
            etNewValue = view.findViewById(R.id.etNewValue);
            btnSend = view.findViewById(R.id.btnSend);
            countDown = new ForgetPasswordActivity.CountDown(btnSend);
            btnSend.setOnClickListener(this);

            boolean isEmail = kind == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL;
            boolean isPhone = kind == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE;
            boolean isPassword = kind == RequestCode.REQUEST_CODE_MODIFY_USER_PASSWORD;
            // The code row shows for email and phone only, the country code for phone only, and
            // the new value field for password only.
            view.findViewById(R.id.lyCode).setVisibility(isEmail || isPhone ? View.VISIBLE : View.GONE);
            etCountryCode.setVisibility(isPhone ? View.VISIBLE : View.GONE);
            etNewValue.setVisibility(isPassword ? View.VISIBLE : View.GONE);
            if (isPhone) {
                // Pre-filled from the user's country code, or 86 when there is none.
                etCountryCode.setText(StringUtil.formatStr(userInfo == null ? null : userInfo.getCountryCode(), "86"));
                etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (isPassword) {
                etValue.setHint(R.string.personal_info_old_password);
                etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Pre-filled with the current value, or empty when it is null.
            etValue.setText(StringUtil.formatStr(value, ""));

            dialog = new AlertDialog.Builder(mPActivity).setTitle(titleRes).setView(view)
                    .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).create();
            // Closing the dialog in any way runs onDismiss, which cancels the countdown.
            dialog.setOnDismissListener(this);
            dialog.show();
            // Set after show, so that a failed check keeps the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // All fields are read before branching, because this one handler serves both the send
            // button and OK.
            final String value = etValue.getText().toString().trim();
            final String countryCode = etCountryCode.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (v == btnSend) {
                sendCode(value, countryCode);
                return;
            }
            boolean needsCode = kind == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL || kind == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE;
            // For the password kind, value holds the old password, so it must be non-empty as
            // well. Email and phone also need the code.
            if (value.isEmpty() || (needsCode && code.isEmpty())) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_info_empty));
                return;
            }
            final String newPassword = etNewValue.getText().toString();
            Observable<BaseRetBean> call;
            switch (kind) {
                case RequestCode.REQUEST_CODE_MODIFY_USER_NAME:
                    // The name goes as a request bean, while the user name goes as a plain-text
                    // request body. The service takes different shapes for each.
                    call = userService.modifyUserName(new EditUserInfoReqBean(value), true);
                    break;
                case RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME:
                    call = userService.modifyUserUserName(RequestBody.create(MediaType.parse("text/plain"), value), true);
                    break;
                case RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL:
                    call = userService.modifyUserEmail(value, code, true);
                    break;
                case RequestCode.REQUEST_CODE_MODIFY_USER_PHONE:
                    call = userService.modifyUserPhone(value, code, countryCode, true);
                    break;
                default:
                    // A new password under 6 characters is rejected before any call, and the
                    // dialog stays open.
                    if (newPassword.length() < 6) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.forget_password_new_hint));
                        return;
                    }
                    // Passwords travel as their SHA-256, as logging in sends them.
                    call = userService.modifyUserPassword(EncryptUtils.getSHA256Digest(etValue.getText().toString()),
                            EncryptUtils.getSHA256Digest(newPassword), true);
                    break;
            }
            call.subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean retBean) {
                    // The login screen fills in the stored password and the account it logs in with
                    // (the stored user keeps only that one of email, mobile and user name).
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    // Without a stored user there is nothing local to update, but the dialog still
                    // closes and the info is fetched again.
                    if (userBean != null) {
                        if (kind == RequestCode.REQUEST_CODE_MODIFY_USER_PASSWORD) {
                            userBean.setPassword(newPassword);
                        } else if (kind == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL && userBean.getEmail() != null) {
                            userBean.setAccount(value);
                            userBean.setEmail(value);
                        } else if (kind == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE && userBean.getMobile() != null) {
                            userBean.setAccount(value);
                            // For example, country code "44" and number "7700900" store account
                            // "7700900" and mobile "447700900".
                            userBean.setMobile(countryCode + value);
                        } else if (kind == RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME && userBean.getUserName() != null) {
                            userBean.setAccount(value);
                            userBean.setUserName(value);
                        }
                        // Writes the changed user back so that the login screen sees the new
                        // values.
                        UserDao.getInStance().createOrUpdate(userBean);
                    }
                    // Dismissing also stops the countdown through onDismiss.
                    dialog.dismiss();
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_info_done));
                    // Fetched again so that the rows show the server's saved values.
                    doGetUserInfo();
                }
            });
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            countDown.stop();
        }

        private void sendCode(String value, String countryCode) {
            Observable<CommonStringRetBean> call;
            if (kind == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL) {
                // Uses the same address rule as the forgot-password screen.
                if (!value.matches(ForgetPasswordActivity.EMAIL_PATTERN)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_13));
                    return;
                }
                call = userService.sendEmailCode4Bind(value, AppUtil.getLan(mPActivity), true);
            } else {
                // Every kind other than email is checked as a phone here: a non-empty country code
                // and a digits-only number.
                if (countryCode.isEmpty() || value.isEmpty() || !value.matches("^[0-9]*$")) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.login_activity_14));
                    return;
                }
                // Joined with no separator, for example "44" + "7700900" gives "447700900".
                call = userService.sendPhoneCode4Bind(countryCode + value, AppUtil.getLan(mPActivity), true);
            }
            call.subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(CommonStringRetBean retBean) {
                    // The resend lock starts only after the server accepts the request.
                    countDown.start();
                }
            });
        }
    }
}

/*
 * Shows an image in a crop view and returns a cropped copy saved to a file. Callers start it
 * through one of two static helpers, passing either a content Uri as intent data or a file path,
 * plus an output path and quality, under request code 1003. On creation it reads these values and
 * requests storage read and write permission; only when that is granted does it load the image,
 * scaled to the shorter screen side minus 40dp. Crop saves the clipped bitmap and returns
 * RESULT_OK, while cancel or back returns RESULT_CANCELED.
 */
package com.draradex.solarmanpro.cropimage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class CropImageActivity extends AbstractActivity {

    @BindView(R.id.likeView)
    LikeQQCropView likeView;
    @BindView(R.id.tvCancel)
    SubTextView tvCancel;

    @BindView(R.id.tvCrop)
    SubTextView tvCrop;

    /**
     * Only one of imageUri and imagePath is filled by each start helper; imageUri is checked first
     * when loading.
     */
    private Uri imageUri;
    private String imagePath;
    private String imageCropPath;
    /**
     * Quality handed to the save step, 100 when the extra is absent.
     */
    private int imageQuality;

    /**
     * 启动裁剪界面，图片来源于相册
     */
    public static void startFromAlbum(Activity activity, Uri mImageUri, String mImageCropPath, int imageQuality) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        // The source Uri travels as intent data rather than an extra, and initView reads it back
        // with getData.
        intent.setDataAndType(mImageUri, "image/*");
        Bundle bundle = new Bundle();
        bundle.putString("imageCropPath", mImageCropPath);
        bundle.putInt("imageQuality", imageQuality);
        intent.putExtras(bundle);
        AppUtil.startActivityForResult_(activity, CropImageActivity.class, intent, 1003);
    }

    /**
     * 启动裁剪界面，图片来源于拍照
     */
    public static void startFromTakePhoto(Activity activity, String mImagePath, String mImageCropPath, int imageQuality) {
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", mImagePath);
        bundle.putString("imageCropPath", mImageCropPath);
        bundle.putInt("imageQuality", imageQuality);
        // No intent data is set here, so imageUri stays null and loading takes the path branch.
        AppUtil.startActivityForResult_(activity, CropImageActivity.class, bundle, 1003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image_activity);
		ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        imageUri = intent.getData();
        imagePath = intent.getStringExtra("imagePath");
        imageCropPath = intent.getStringExtra("imageCropPath");
        imageQuality = intent.getIntExtra("imageQuality", 100);

        // Loading waits for this callback, so until permission is answered no bitmap has been set
        // on the crop view.
        new RxPermissions(mPActivity).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    requestPermissionsSuccess();
                }else{
                    requestPermissionsFailure();
                }
            }
        });
    }

    private void requestPermissionsSuccess() {
        int screenWidth = MeasureUtil.getScreenWidth(mAppContext);
        int screenHeight = MeasureUtil.getScreenHeight(mAppContext);
        int screenLength = screenWidth > screenHeight ? screenHeight : screenWidth;
        // Using the shorter side lets the clip width fit in either orientation; for example, on a
        // 1080x1920 screen where dip2px turns 40dp into 120, the width is 1080 - 120 = 960 px.
        int largeClipWidth = screenLength - MeasureUtil.dip2px(mAppContext, 40);

        try {
            // If there is no Uri and the path is null or empty, nothing is loaded and the view
            // stays empty.
            if (imageUri != null) {
                ContentResolver contentResolver = getContentResolver();
                likeView.setBitmapForWidth(imageUri, contentResolver, null, largeClipWidth);
            }else if (imagePath != null&&!imagePath.equals("")) {
                likeView.setBitmapForWidth(imagePath, largeClipWidth);
            }
        } catch (Exception e) {
            // Load errors go to the shared handler and the activity stays open.
            ExceptionUtil.handleException(e);
        }
    }

    private void requestPermissionsFailure() {
        // On refusal the user only sees a toast; the activity is not closed.
        ToastUtil.showShort(MyApplication.getAppContext(),getResources().getString(R.string.crop_image_activity_tips1));
    }

    @OnClick(R.id.tvCrop)
    void onCrop() {
        Bitmap bitmap = null;
        if (likeView != null)
            bitmap = likeView.clip();
        Intent intent = new Intent();
        // If clipping yields no bitmap or no output path was passed, RESULT_OK is still returned
        // but without the imageCropPath extra, so callers must check that the extra is present.
        if (bitmap != null && imageCropPath != null) {
            // 将裁剪后的图片转为文件保存，并将它的路径以Extra存储到Intent中
            BitmapUtil.saveBitmap(imageCropPath, bitmap, imageQuality);
            intent.putExtra("imageCropPath", imageCropPath);
        }

        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The result must be set before the activity finishes for the caller to receive it, so it
        // comes before the base back handling.
        setResult(Activity.RESULT_CANCELED);
        super.onBackKey();
    }
}

// Stand-in for BGAQRCode's QRCodeView: a scanner view with no camera to read; placeCode puts a code before it.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mScanRectShown;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mRectPaint.setColor(Color.GREEN);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Opens the camera; without the camera permission it cannot open and the delegate is told.
     */
    public void startCamera() {
        if (mCameraOpen) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        mCameraOpen = true;
        invalidate();
    }

    public void stopCamera() {
        mSpotting = false;
        mScanRectShown = false;
        mCameraOpen = false;
        invalidate();
    }

    public void showScanRect() {
        mScanRectShown = true;
        invalidate();
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    // The camera (a device) has no light here: the stand-in ignores these.
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    /**
     * A code with this text comes before the camera: while spotting, the delegate gets the text
     * and spotting stops, as after one real decode.
     */
    public void placeCode(String text) {
        if (mCameraOpen && mSpotting) {
            mSpotting = false;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(text);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCameraOpen) {
            canvas.drawColor(0xFF303030);
        }
        if (mScanRectShown) {
            float half = Math.min(getWidth(), getHeight()) * 0.3f;
            canvas.drawRect(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half, mRectPaint);
        }
    }
}

/*
 * Lets the user frame a square part of a picture and cut it out. A picture is decoded at a reduced
 * size from a file path or content Uri, then placed by fit so its shorter side fills a centred
 * square frame. One-finger drags and pinch zooms move it, and both end in keepCovering; clip then
 * cuts out the framed part. One Matrix maps bitmap pixels to view pixels and is shared by all of
 * these and by onDraw, so fit resets any drag or zoom. fit needs a laid-out view, so a picture set
 * before layout is placed when onSizeChanged runs.
 */
package com.draradex.solarmanpro.cropimage;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture under a centred square frame with a round guide, dims what lies outside, lets the
 * picture be dragged and pinch-zoomed (it always covers the frame) and cuts out the framed part.
 */
public class LikeQQCropView extends View {

    /**
     * Maps bitmap pixels to view pixels; clip inverts it to go back the other way.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The crop square in view coordinates, set only by fit.
     */
    private final RectF frame = new RectF();
    /**
     * The whole view with the frame cut out as a hole, filled to dim everything outside the frame.
     */
    private final Path shade = new Path();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Requested frame width in pixels; fit caps it at the view's shorter side.
     */
    private int clipWidth;
    /**
     * Last pointer position, so each move translates by its change since the previous event.
     */
    private float lastX, lastY;

    public LikeQQCropView(Context context) {
        this(context, null);
    }

    public LikeQQCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms about the fingers' focus point; keepCovering then undoes any zoom-out that
                // would leave part of the frame uncovered.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovering();
                return true;
            }
        });
    }

    /** Shows the picture at this file path, with a frame clipWidth pixels wide. */
    public void setBitmapForWidth(String path, int clipWidth) {
        // The first pass only reads the size, since inJustDecodeBounds returns no bitmap;
        // setSample then switches to a real decode with a sample size.
        BitmapFactory.Options options = boundsOptions();
        BitmapFactory.decodeFile(path, options);
        setSample(options, clipWidth);
        setBitmap(BitmapFactory.decodeFile(path, options), clipWidth);
    }

    /** Shows the picture at this content Uri, with a frame clipWidth pixels wide. */
    public void setBitmapForWidth(Uri uri, ContentResolver resolver, BitmapFactory.Options options, int clipWidth) throws FileNotFoundException {
        // Options passed in are used as given, with no sampling. Without them the stream is opened
        // twice, once for the size and once for the pixels, because a consumed stream cannot be
        // read again.
        if (options == null) {
            options = boundsOptions();
            decode(uri, resolver, options);
            setSample(options, clipWidth);
        }
        setBitmap(decode(uri, resolver, options), clipWidth);
    }

    /** The framed part of the picture at the picture's own resolution, or null with no picture. */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        // Maps the frame back through the inverse matrix into bitmap pixels; an 800-pixel frame
        // shown at scale 2 covers 400 bitmap pixels.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF(frame);
        inverse.mapRect(src);
        // Rounding can push edges past the bitmap, so the start is clamped at 0 and the side is
        // cut to the room left, keeping createBitmap inside the bitmap.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int size = Math.min(Math.round(src.width()), Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        return size > 0 ? Bitmap.createBitmap(bitmap, left, top, size, size) : null;
    }

    private static BitmapFactory.Options boundsOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    /** Samples down by powers of two while the shorter side stays at least the frame width. */
    private static void setSample(BitmapFactory.Options options, int clipWidth) {
        int shorter = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: a 4000x3000 picture with a 600 frame. 3000/2=1500 and 3000/4=750 pass, but
        // 3000/8=375 fails, so sample 4 decodes about 1000x750, still at least the frame width.
        while (shorter / (sample * 2) >= clipWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
    }

    private static Bitmap decode(Uri uri, ContentResolver resolver, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream in = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void setBitmap(Bitmap bitmap, int clipWidth) {
        this.bitmap = bitmap;
        this.clipWidth = clipWidth;
        fit();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the frame and the picture, scaled so its shorter side fills the frame. */
    private void fit() {
        // Before layout the width is 0 and there is nothing to centre on; onSizeChanged calls this
        // again once the view is sized.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // Example: a 1080x1920 view with clipWidth 800 gives half 400 and a frame from (140,560)
        // to (940,1360).
        float half = Math.min(clipWidth, Math.min(getWidth(), getHeight())) / 2f;
        frame.set(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half);
        shade.reset();
        // Even-odd filling makes the inner rectangle a hole, so only the area around the frame is
        // shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        // Scaling the shorter side to the frame width makes the picture cover the frame: a
        // 1000x750 bitmap in an 800 frame gets a scale of about 1.067 and shows at about 1067x800.
        float scale = frame.width() / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
    }

    /** Scales up and moves the picture back as needed so that it covers the whole frame. */
    private void keepCovering() {
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        // A factor above 1 means the picture is narrower or shorter than the frame. Scaling about
        // the frame centre by the larger ratio restores cover, and the shown rect is remapped for
        // the edge checks below.
        float scale = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
        if (scale > 1) {
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        // An edge that has moved inside the frame is pulled back to it: with the picture's left at
        // 150 and the frame's left at 140, dx is -10. Since the picture is now at least
        // frame-sized, at most one side per axis can be inside.
        float dx = shown.left > frame.left ? frame.left - shown.left : shown.right < frame.right ? frame.right - shown.right : 0;
        float dy = shown.top > frame.top ? frame.top - shown.top : shown.bottom < frame.bottom ? frame.bottom - shown.bottom : 0;
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no picture lets touches pass on to other views.
        if (bitmap == null) {
            return false;
        }
        // The scale detector sees every event first, so the pinch state is current before the move
        // is handled.
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger lifts, the drag goes on from the one still down.
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && index == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags are skipped during a pinch, but lastX and lastY still update below, so the
                // picture doesn't jump when the pinch ends.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX(0) - lastX, event.getY(0) - lastY);
                    keepCovering();
                }
                lastX = event.getX(0);
                lastY = event.getY(0);
                break;
            default:
                break;
        }
        // Claiming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Drawn in order: the picture, the dimming around the frame, then the square outline and
        // its inscribed circle on top.
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, framePaint);
        canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2, framePaint);
    }
}

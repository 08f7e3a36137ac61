/*
 * A custom view that draws five animated dashed energy-flow lines around a central icon, with an
 * arrow bitmap marking each line's direction. Callers pass five FlowStatus values to
 * updateFlowStatus, which stores them, requests a layout and starts a repeating Handler tick. On
 * layout the view computes its anchor points once, then updateUi builds the line geometry and
 * updateArrow places the arrows, both from the current statuses. Every 25 ms the tick shifts each
 * line's dash phase and color, then invalidates so onDraw paints the lines, arrows and center
 * icon. Slots 0 to 3 are the top-left, top-right, bottom-left and bottom-right lines, and slot 4
 * is the vertical line below the center.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.configlib.R;

public class PlantEnergyFlowWidget extends View {

    /**
     * Delay in milliseconds between animation ticks, passed to postDelayed.
     */
    private final int UPDATE_INTERVAL = 25;
    private final int POINT_PADDING;
    private final CornerPathEffect cornerPathEffect;
    private final int PATH_CORNER_RADIUS;
    private final int FLOW_COLOR;
    private final int DISABLE_COLOR;
    private final float DASH_ON;
    private final float DASH_OFF;
    private final int STROKE_WIDTH;
    /**
     * Height of the strip below the main area that holds the slot 4 line; onLayout removes it from
     * mHeight.
     */
    private final float INTERVAL_HEIGHT;

    /**
     * Per-slot state indexed 0 to 4; a null path, paint or arrow matrix makes onDraw skip that
     * part of the slot.
     */
    private Path[] mPaths = new Path[5];
    private Paint[] mPathPaints = new Paint[5];
    /**
     * Accumulated dash phase per slot: lowered on IN ticks, raised on OUT ticks, left alone
     * otherwise.
     */
    private int[] mPathPhasees = new int[5];
    private UpdateRunnable mUpdateRunnable;
    private int mWidth;
    private int mHeight;
    /**
     * Anchor points set on the first layout: T/B/L/R mean top, bottom, left, right; 1 is the outer
     * start, 2 the bend and 3 the inner end near the icon.
     */
    private PointF mPTL1, mPTL2, mPTL3;
    private PointF mPTR1, mPTR2, mPTR3;
    private PointF mPBL1, mPBL2, mPBL3;
    private PointF mPBR1, mPBR2, mPBR3;
    private PointF mTCenter, mTCenterN;
    private PointF mBCenter, mBCenterP, mBCenterN;
    private PointF mLCenter, mLCenterN;
    private PointF mRCenter, mRCenterN;

    private Handler mHandler;
    private FlowStatus[] mFlowStatuses;

    private final Bitmap mArrowBitmap;
    private final float mArrowHalfWith;
    private final float mArrowHalfHeight;
    private final Bitmap mCenterBitmap;
    private final float mCenterRadius;
    private final Paint mArrowPaint;
    private Matrix[] mArrowMatrixs = new Matrix[5];

    public PlantEnergyFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Above API 22 the corner effect rounds the bends and arrows sit exactly at the anchors;
        // otherwise the point padding is negative and arrows are pulled back along the line by
        // PATH_CORNER_RADIUS.
        if (Build.VERSION.SDK_INT > 22) {
            POINT_PADDING = SizeUtils.dip2px(context, 3);
            cornerPathEffect = new CornerPathEffect(SizeUtils.dip2px(context, 10));
            PATH_CORNER_RADIUS = 0;
        } else {
            POINT_PADDING = SizeUtils.dip2px(context, -5);
            PATH_CORNER_RADIUS = SizeUtils.dip2px(context, 10);
            cornerPathEffect = new CornerPathEffect(PATH_CORNER_RADIUS);

        }
        FLOW_COLOR = ContextCompat.getColor(context, R.color.title_bg_color);
        DISABLE_COLOR = ContextCompat.getColor(context, com.draradex.igssbusiness.R.color.title_text_gray);
        DASH_ON = SizeUtils.dip2px(context, 2);
        DASH_OFF = SizeUtils.dip2px(context, 1);
        STROKE_WIDTH = SizeUtils.dip2px(context, 2);
        INTERVAL_HEIGHT = SizeUtils.dip2px(context, 45);
        mArrowBitmap = BitmapFactory.decodeResource(getResources(), com.draradex.igssbusiness.R.mipmap.ic_flow_arrow);
        // The halves come from integer division before the float store, e.g. a 25 px wide arrow
        // gives 12.
        mArrowHalfWith = mArrowBitmap.getWidth() / 2;
        mArrowHalfHeight = mArrowBitmap.getHeight() / 2;
        mCenterBitmap = BitmapFactory.decodeResource(getResources(), com.draradex.igssbusiness.R.mipmap.ic_flow_center);
        mCenterRadius = mCenterBitmap.getWidth() / 2;
        mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        for (int i = 0; i < mPathPaints.length; i++) {
            mPathPaints[i] = createPathPaint();
        }
        mUpdateRunnable = new UpdateRunnable();
    }

    /**
     * Builds a stroke paint with the flow color and the 2dp-on, 1dp-off dash at phase 0, composed
     * with the corner effect; the tick later swaps the dash for one with a moving phase.
     */
    private Paint createPathPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(FLOW_COLOR);
        PathEffect pathEffect = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, 0);
        paint.setPathEffect(new ComposePathEffect(pathEffect, cornerPathEffect));
        return paint;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Anchors are computed only on the first layout; later size changes reuse them.
        if (mPTL1 == null) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            mWidth = getMeasuredWidth();
            // Example with 1000x600 px, no padding, 135 px strip, 9 px point padding and 60 px
            // icon radius: mHeight is 465 and half_H (465-60)/2 = 202.5, so the horizontal legs
            // sit 30 px above and below the 232 px center line.
            mHeight = getMeasuredHeight() - (int) INTERVAL_HEIGHT;
            float half_H = (mHeight - mCenterRadius) / 2f;
            // Same example: half_W = (1000-18-120)/2 = 431, so the inner ends are at x 431 and
            // 569, leaving 9 px between each end and the icon edges at 440 and 560.
            float half_W = (mWidth - POINT_PADDING * 2 - mCenterRadius * 2 - paddingLeft - paddingRight) / 2f;
            mPTL1 = new PointF(paddingLeft, paddingTop);
            mPTL2 = new PointF(paddingLeft, half_H);
            mPTL3 = new PointF(paddingLeft + half_W, half_H);
            mPTR1 = new PointF(mWidth - paddingRight, paddingTop);
            mPTR2 = new PointF(mWidth - paddingRight, half_H);
            mPTR3 = new PointF(mWidth - half_W - paddingRight, half_H);
            mPBL1 = new PointF(paddingLeft, mHeight - paddingBottom);
            mPBL2 = new PointF(paddingLeft, mHeight - half_H);
            mPBL3 = new PointF(paddingLeft + half_W, mHeight - half_H);
            mPBR1 = new PointF(mWidth - paddingRight, mHeight - paddingBottom);
            mPBR2 = new PointF(mWidth - paddingRight, mHeight - half_H);
            mPBR3 = new PointF(mWidth - half_W - paddingRight, mHeight - half_H);
            mTCenter = new PointF(mWidth / 2, paddingTop);
            // End of the vertical top line used when slot 1 is hidden: half the height left after
            // removing the icon and padding, offset by the top padding.
            mTCenterN = new PointF(mWidth / 2, (mHeight - POINT_PADDING * 2 - mCenterRadius * 2 - paddingTop - paddingBottom) / 2f + paddingTop);
            mBCenter = new PointF(mWidth / 2, mHeight - paddingBottom);
            // Start of slot 4, at the bottom of the extra strip below mHeight.
            mBCenterP = new PointF(mWidth / 2, mHeight - paddingBottom + INTERVAL_HEIGHT);
            mBCenterN = new PointF(mWidth / 2, mHeight / 2 + mCenterRadius + POINT_PADDING);
            mLCenter = new PointF(paddingLeft, mHeight / 2);
            mLCenterN = new PointF(paddingLeft + half_W, mHeight / 2);
            mRCenter = new PointF(mWidth - paddingRight, mHeight / 2);
            mRCenterN = new PointF(mWidth - half_W - paddingRight, mHeight / 2);
        }
        updateUi();
    }

    /**
     * Rebuilds every path from the statuses and the anchors, then recomputes the arrows; it does
     * nothing until updateFlowStatus has stored statuses.
     */
    private void updateUi() {
        if (mFlowStatuses == null) return;
        for (int i = 0; i < mPaths.length; i++) {
            // Branches below may have nulled a slot's path, so it is recreated here before reuse.
            if (mPaths[i] == null) {
                mPaths[i] = new Path();
            } else {
                mPaths[i].reset();
            }

        }
        // With slots 1 and 2 visible, each corner line runs vertically to its bend and then
        // horizontally toward the icon.
        if (mFlowStatuses[1] != FlowStatus.HIDE && mFlowStatuses[2] != FlowStatus.HIDE) {
            mPaths[0].moveTo(mPTL1.x, mPTL1.y);
            mPaths[0].lineTo(mPTL2.x, mPTL2.y);
            mPaths[0].lineTo(mPTL3.x, mPTL3.y);

            mPaths[1].moveTo(mPTR1.x, mPTR1.y);
            mPaths[1].lineTo(mPTR2.x, mPTR2.y);
            mPaths[1].lineTo(mPTR3.x, mPTR3.y);

            mPaths[2].moveTo(mPBL1.x, mPBL1.y);
            mPaths[2].lineTo(mPBL2.x, mPBL2.y);
            mPaths[2].lineTo(mPBL3.x, mPBL3.y);

            mPaths[3].moveTo(mPBR1.x, mPBR1.y);
            mPaths[3].lineTo(mPBR2.x, mPBR2.y);
            mPaths[3].lineTo(mPBR3.x, mPBR3.y);
        } else if (mFlowStatuses[1] == FlowStatus.HIDE) {
            mPaths[0].moveTo(mTCenter.x, mTCenter.y);
            mPaths[0].lineTo(mTCenterN.x, mTCenterN.y);

            mPaths[1] = null;

            mPaths[2].moveTo(mPBL1.x, mPBL1.y);
            mPaths[2].lineTo(mLCenter.x, mLCenter.y);
            mPaths[2].lineTo(mLCenterN.x, mLCenterN.y);

            mPaths[3].moveTo(mPBR1.x, mPBR1.y);
            mPaths[3].lineTo(mRCenter.x, mRCenter.y);
            mPaths[3].lineTo(mRCenterN.x, mRCenterN.y);
        } else if (mFlowStatuses[2] == FlowStatus.HIDE) {
            mPaths[0].moveTo(mPTL1.x, mPTL1.y);
            mPaths[0].lineTo(mLCenter.x, mLCenter.y);
            mPaths[0].lineTo(mLCenterN.x, mLCenterN.y);

            mPaths[2] = null;

            mPaths[1].moveTo(mPTR1.x, mPTR1.y);
            mPaths[1].lineTo(mRCenter.x, mRCenter.y);
            mPaths[1].lineTo(mRCenterN.x, mRCenterN.y);

            mPaths[3].moveTo(mBCenter.x, mBCenter.y);
            mPaths[3].lineTo(mBCenterN.x, mBCenterN.y);
        }
        // Slot 4 always runs from the bottom of the extra strip up to just below the icon unless
        // hidden.
        if (mFlowStatuses[4] != FlowStatus.HIDE) {
            mPaths[4].moveTo(mBCenterP.x, mBCenterP.y);
            mPaths[4].lineTo(mBCenterN.x, mBCenterN.y);
        } else {
            mPaths[4] = null;
        }

        updateArrow();
    }

    /**
     * Places one arrow per slot: IN arrows sit at the inner end next to the icon, OUT arrows at
     * the outer start, and DISABLE, STATIC and HIDE slots get none.
     */
    private void updateArrow() {
        if (mFlowStatuses == null) return;
        for (int i = 0; i < mArrowMatrixs.length; i++) {
            if (mArrowMatrixs[i] == null) {
                mArrowMatrixs[i] = new Matrix();
            } else {
                mArrowMatrixs[i].reset();
            }
        }

        for (int i = 0; i < mFlowStatuses.length; i++) {
            switch (mFlowStatuses[i]) {
                // Translation centres the arrow on the anchor, and postRotate then spins it about
                // that same point, so the rotation does not move it.
                case IN:
                    if (i == 0) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            // Slot 0 as the vertical top line: the arrow is turned 180 degrees at
                            // its lower end.
                            mArrowMatrixs[i].postTranslate(mTCenterN.x - mArrowHalfWith, mTCenterN.y - mArrowHalfHeight - PATH_CORNER_RADIUS);
                            mArrowMatrixs[i].postRotate(180, mTCenterN.x, mTCenterN.y - PATH_CORNER_RADIUS);
                        } else if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mLCenterN.x - PATH_CORNER_RADIUS - mArrowHalfWith, mLCenterN.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(90, mLCenterN.x - PATH_CORNER_RADIUS, mLCenterN.y);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPTL3.x - PATH_CORNER_RADIUS - mArrowHalfWith, mPTL3.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(90, mPTL3.x - PATH_CORNER_RADIUS, mPTL3.y);
                        }
                    } else if (i == 1) {
                        // When slot 1 is itself hidden this slot gets no arrow; when only slot 2
                        // is hidden it points in from the right at mid height.
                        if (mFlowStatuses[1] == FlowStatus.HIDE || mFlowStatuses[2] == FlowStatus.HIDE) {
                            if (mFlowStatuses[2] == FlowStatus.HIDE) {
                                mArrowMatrixs[i].postTranslate(mRCenterN.x + PATH_CORNER_RADIUS - mArrowHalfWith, mRCenterN.y - mArrowHalfHeight);
                                mArrowMatrixs[i].postRotate(270, mRCenterN.x + PATH_CORNER_RADIUS, mRCenterN.y);
                            } else {
                                mArrowMatrixs[i] = null;
                            }
                        } else {
                            mArrowMatrixs[i].postTranslate(mPTR3.x + PATH_CORNER_RADIUS - mArrowHalfWith, mPTR3.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(270, mPTR3.x + PATH_CORNER_RADIUS, mPTR3.y);
                        }
                    } else if (i == 2) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i] = null;
                        } else {
                            if (mFlowStatuses[1] == FlowStatus.HIDE) {
                                mArrowMatrixs[i].postTranslate(mLCenterN.x - PATH_CORNER_RADIUS - mArrowHalfWith, mLCenterN.y - mArrowHalfHeight);
                                mArrowMatrixs[i].postRotate(90, mLCenterN.x - PATH_CORNER_RADIUS, mLCenterN.y);
                            } else {
                                mArrowMatrixs[i].postTranslate(mPBL3.x - PATH_CORNER_RADIUS - mArrowHalfWith, mPBL3.y - mArrowHalfHeight);
                                mArrowMatrixs[i].postRotate(90, mPBL3.x - PATH_CORNER_RADIUS, mPBL3.y);
                            }
                        }
                    } else if (i == 3) {
                        // Slot 3 as the vertical bottom line gets an unrotated arrow just below
                        // the icon.
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mBCenterN.x - mArrowHalfWith, mBCenterN.y - mArrowHalfHeight + PATH_CORNER_RADIUS);
                        } else if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mRCenterN.x + PATH_CORNER_RADIUS - mArrowHalfWith, mRCenterN.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(270, mRCenterN.x + PATH_CORNER_RADIUS, mRCenterN.y);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPBR3.x + PATH_CORNER_RADIUS - mArrowHalfWith, mPBR3.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(270, mPBR3.x + PATH_CORNER_RADIUS, mPBR3.y);
                        }
                    } else {
                        mArrowMatrixs[i].postTranslate(mBCenterN.x - mArrowHalfWith, mBCenterN.y - mArrowHalfHeight + PATH_CORNER_RADIUS);
                    }
                    break;
                // OUT arrows on the upper lines stay unrotated at the top start point, while those
                // starting at the bottom are turned 180 degrees about it.
                case OUT:
                    mArrowMatrixs[i] = new Matrix();
                    if (i == 0) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mTCenter.x - mArrowHalfWith, mTCenter.y - mArrowHalfHeight);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPTL1.x - mArrowHalfWith, mPTL1.y - mArrowHalfHeight);
                        }
                    } else if (i == 1) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mBCenter.x - mArrowHalfWith, mBCenter.y - mArrowHalfHeight);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPTR1.x - mArrowHalfWith, mPTR1.y - mArrowHalfHeight);
                        }
                    } else if (i == 2) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i] = null;
                        } else {
                            mArrowMatrixs[i].postTranslate(mPBL1.x - mArrowHalfWith, mPBL1.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(180, mPBL1.x, mPBL1.y);
                        }
                    } else if (i == 3) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mBCenter.x - mArrowHalfWith, mBCenter.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(180, mBCenter.x, mBCenter.y);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPBR1.x - mArrowHalfWith, mPBR1.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(180, mPBR1.x, mPBR1.y);
                        }
                    } else {
                        mArrowMatrixs[i].postTranslate(mBCenterP.x - mArrowHalfWith, mBCenterP.y - mArrowHalfHeight);
                        mArrowMatrixs[i].postRotate(180, mBCenterP.x, mBCenterP.y);
                    }
                    break;
                case DISABLE:
                case STATIC:
                case HIDE:
                    mArrowMatrixs[i] = null;
                    break;
            }
        }
    }

    /**
     * Expects exactly five non-null statuses in slot order and throws otherwise; the given array
     * is kept, not copied.
     */
    public void updateFlowStatus(FlowStatus... flowStatuses) throws IllegalArgumentException {
        if (flowStatuses == null || flowStatuses.length != 5) {
            throw new IllegalArgumentException("flow status is error");
        }
        for (FlowStatus flowStatus : flowStatuses) {
            if (flowStatus == null) {
                throw new IllegalArgumentException("flow status is error");
            }
        }

        mFlowStatuses = flowStatuses;
        // The layout pass runs onLayout, which rebuilds paths and arrows for the new statuses.
        requestLayout();

        if (mHandler == null) {
            // The no-argument Handler binds to the calling thread's looper, so the tick runs on
            // that thread.
            mHandler = new Handler();
        }
        // Clearing pending ticks first keeps a single animation loop when statuses are updated
        // repeatedly.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(mUpdateRunnable);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mPathPaints.length; i++) {
            if (mPathPaints[i] != null && mPaths[i] != null) {
                canvas.drawPath(mPaths[i], mPathPaints[i]);
            }
            if (mArrowMatrixs[i] != null) {
                canvas.drawBitmap(mArrowBitmap, mArrowMatrixs[i], mArrowPaint);
            }
            canvas.drawBitmap(mCenterBitmap, mWidth / 2 - mCenterRadius, mHeight / 2 - mCenterRadius, mArrowPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * IN and OUT animate the dashes in opposite directions, DISABLE shows a still gray line,
     * STATIC keeps the paint as it was, and HIDE removes the line.
     */
    public enum FlowStatus {
        IN, OUT, STATIC, DISABLE, HIDE
    }

    /**
     * One animation tick: adjusts each slot's paint from its status, invalidates the whole view
     * and reschedules itself.
     */
    public class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            if (mPaths == null) {
                mHandler.postDelayed(mUpdateRunnable, UPDATE_INTERVAL);
                return;
            }
            for (int i = 0; i < mPathPhasees.length; i++) {
                switch (mFlowStatuses[i]) {
                    case IN:
                        // The step is cast back to int by the compound assignment, e.g. a 6 px
                        // dash gives a 1.5 step and the phase goes 0, -1, -2, so the dashes march
                        // toward the path end.
                        mPathPhasees[i] -= DASH_ON / 4 != 0 ? DASH_ON / 4 : 1;
                        PathEffect in = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhasees[i]);
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(in, cornerPathEffect));
                        break;
                    case OUT:
                        // A rising phase moves the dashes back toward the outer start, matching
                        // the OUT arrow there.
                        mPathPhasees[i] += DASH_ON / 4 != 0 ? DASH_ON / 4 : 1;
                        PathEffect out = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhasees[i]);
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(out, cornerPathEffect));
                        break;
                    case DISABLE:
                        // Phase is not advanced, so the gray dashes stand still.
                        PathEffect disable = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhasees[i]);
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(DISABLE_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(disable, cornerPathEffect));
                        break;
                    case HIDE:
                        // A null paint makes onDraw skip this slot's line even if a path exists.
                        mPathPaints[i] = null;
                        break;
                    case STATIC:
                        // Only recreates a missing paint; an existing one keeps its last color and
                        // phase, so the dashes freeze in place.
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        break;
                }
            }
            // The region spans mHeight plus the strip so the slot 4 line below the main area is
            // repainted too.
            postInvalidate(0, 0, mWidth, mHeight + (int) INTERVAL_HEIGHT);
            mHandler.postDelayed(mUpdateRunnable, UPDATE_INTERVAL);
        }
    }
}

// Stand-in for the PullToRefresh library's PullToRefreshBase: wraps a refreshable view; a vertical drag past its edge refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Has neither of the library's DISABLED and MANUAL_REFRESH_ONLY modes.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode direction) {
            return this == BOTH || this == direction;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final FrameLayout mFrame;
    private final TextView mIndicator;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        mFrame = new FrameLayout(context);
        mFrame.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(mFrame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mIndicator = new TextView(context);
        mIndicator.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(0, pad, 0, pad);
        mIndicator.setBackgroundColor(0xFFEEEEEE);
        mIndicator.setTextColor(0xFF666666);
    }

    /**
     * Creates the view that is scrolled and refreshed; called once from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Children given from a layout go into the refreshable view when it can hold them, else over it.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The library throws UnsupportedOperationException when the refreshable view is not a
        // ViewGroup. This stub puts such children, and those of an AdapterView (whose own addView
        // throws), into the frame over the view.
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            mFrame.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
        mCurrentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public void setCurrentMode(Mode mode) {
        mCurrentMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Starts a refresh in the current mode, as a pull would; does nothing while one is running.
     */
    public void setRefreshing() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        showIndicator("Refreshing…");
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        removeView(mIndicator);
    }

    /**
     * A plain text row added above or below the frame, with none of the library's scrolling header
     * or pull animation.
     */
    private void showIndicator(String text) {
        mIndicator.setText(text);
        removeView(mIndicator);
        super.addView(mIndicator, mCurrentMode == Mode.PULL_FROM_END ? -1 : 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The pull a drag of dy makes: down at the top is from start, up at the end is from end.
     */
    private Mode pullFor(float dy) {
        // A drag just past the touch slop is enough, and sideways movement is not weighed. The
        // library arms a refresh only once the pull passes its header's height.
        if (dy > mTouchSlop && mMode.permits(Mode.PULL_FROM_START) && !mRefreshableView.canScrollVertically(-1)) {
            return Mode.PULL_FROM_START;
        }
        if (dy < -mTouchSlop && mMode.permits(Mode.PULL_FROM_END) && !mRefreshableView.canScrollVertically(1)) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    private void trackMove(float y) {
        Mode pull = mRefreshing || mPulling ? null : pullFor(y - mDownY);
        if (pull != null) {
            mPulling = true;
            mCurrentMode = pull;
            showIndicator("Release to refresh");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            trackMove(event.getY());
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                trackMove(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pullFor(event.getY() - mDownY) == mCurrentMode) {
                        setRefreshing();
                    } else {
                        removeView(mIndicator);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

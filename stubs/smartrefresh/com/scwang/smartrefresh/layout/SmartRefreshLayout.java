/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a layout around the list
   (its child from the XML). Pulling the content down when it is at its top, past the header's height, refreshes;
   pulling it up when it is at its end, past the footer's height, loads more; autoRefresh() starts a refresh by code.
   The listener is told (onRefresh / onLoadMore) and the screen ends it with finishRefresh() / finishLoadMore(). */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A FrameLayout that pulls its content by touch alone. The library's SmartRefreshLayout is a
 * ViewGroup that also takes nested scrolling from its content. This stub has no nested scrolling,
 * so a pull starts only when onInterceptTouchEvent sees the finger move past the touch slop.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private int mState = STATE_NONE;
    private int mOffset;
    private float mTouchY;
    private int mDragDirection;// 1 下拉刷新, -1 上拉加载, 0 没有拖动
    private ValueAnimator mAnimator;

    /**
     * attrs go only to FrameLayout. The library reads its srl XML attributes here, such as the
     * enable flags and the header and footer heights. This stub reads none of them, so those
     * settings come only from the setters and the fixed 60dp heights.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density + 0.5f);
        mFooterHeight = mHeaderHeight;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addEdgeView(header, mHeaderHeight, Gravity.TOP);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addEdgeView(footer, mFooterHeight, Gravity.BOTTOM);
        return this;
    }

    private void addEdgeView(RefreshInternal edge, int height, int gravity) {
        View view = edge.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        moveSpinner(mOffset, false);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    /** Starts a refresh as if the user had pulled: the header opens and the listener's onRefresh follows. */
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING && mListener != null) {
                    mListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            mRefreshHeader.onFinish(this);
        }
        if (mDragDirection == 0 && mOffset > 0) {
            animateSpinner(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            mRefreshFooter.onFinish(this);
        }
        if (mDragDirection == 0 && mOffset < 0) {
            animateSpinner(0);
        }
        return this;
    }

    private void startRefresh() {
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        mState = STATE_REFRESHING;
        animateSpinner(mHeaderHeight);
        mRefreshHeader.onStartAnimator(this, mHeaderHeight);
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateSpinner(-mFooterHeight);
        mRefreshFooter.onStartAnimator(this, mFooterHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDrag(ev.getY() - mTouchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mDragDirection == 0 && !startDrag(dy)) {
                    return true;
                }
                int offset = (int) (dy * DRAG_RATE);
                if (mDragDirection > 0) {
                    offset = Math.min(Math.max(offset, 0), (int) (mHeaderHeight * MAX_DRAG_RATE));
                } else {
                    offset = Math.max(Math.min(offset, 0), (int) (-mFooterHeight * MAX_DRAG_RATE));
                }
                moveSpinner(offset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction > 0 && mOffset >= mHeaderHeight) {
                    startRefresh();
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (direction < 0 && -mOffset >= mFooterHeight) {
                    startLoadMore();
                } else if (direction != 0) {
                    animateSpinner(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A drag starts when the finger has moved past the touch slop toward an enabled, reachable edge. */
    private boolean startDrag(float dy) {
        if (mState != STATE_NONE) {
            return false;
        }
        View content = getContent();
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(content, -1)) {
            if (mRefreshHeader == null) {
                setRefreshHeader(new ClassicsHeader(getContext()));
            }
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(content, 1)) {
            if (mRefreshFooter == null) {
                setRefreshFooter(new ClassicsFooter(getContext()));
            }
            mDragDirection = -1;
        }
        if (mDragDirection != 0) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragDirection != 0;
    }

    /** Only containers scroll (lists, scroll and web views): a text line inside a list item does not stop the pull. */
    private static boolean canScroll(View view, int direction) {
        if (!(view instanceof ViewGroup) || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Moves the content by offset px (down > 0, up < 0) and opens the header or footer in the space it leaves. */
    private void moveSpinner(int offset, boolean isDragging) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mRefreshHeader != null) {
            int shown = Math.max(offset, 0);
            placeEdge(mRefreshHeader, shown, mHeaderHeight, 0, shown - mHeaderHeight);
            if (offset >= 0) {
                mRefreshHeader.onMoving(isDragging, shown / (float) mHeaderHeight, shown, mHeaderHeight);
            }
        }
        if (mRefreshFooter != null) {
            int shown = Math.max(-offset, 0);
            placeEdge(mRefreshFooter, shown, mFooterHeight, mFooterHeight, mFooterHeight - shown);
            if (offset <= 0) {
                mRefreshFooter.onMoving(isDragging, shown / (float) mFooterHeight, shown, mFooterHeight);
            }
        }
    }

    private static void placeEdge(RefreshInternal edge, int shown, int height, int pivotY, int translationY) {
        View view = edge.getView();
        if (edge.getSpinnerStyle() == SpinnerStyle.Scale) {
            view.setPivotY(pivotY);
            view.setScaleY(Math.min(1f, shown / (float) height));
            view.setTranslationY(0);
        } else {
            view.setScaleY(1f);
            view.setTranslationY(translationY);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }
}

// Stand-in for SmartRefreshLayout 1.0's layout: pull down to refresh, pull up to load more, around one content child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * The content child fills the layout. The header sits at the top and the footer at the bottom,
 * both hidden (GONE) until pulled; pulling translates the content to uncover them. A release at
 * least 60dp from where the drag started begins a refresh or a load-more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final int touchSlop;
    private final int threshold;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private int dragMode = DRAG_NONE;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        // With no default creator set this stub adds no header at all, whereas SmartRefreshLayout
        // falls back to a header of its own; the footer below is handled the same way.
        if (headerCreater != null) {
            header = headerCreater.createRefreshHeader(context, this);
            if (header != null) {
                header.getView().setVisibility(GONE);
                addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
            }
        }
        if (footerCreater != null) {
            footer = footerCreater.createRefreshFooter(context, this);
            if (footer != null) {
                footer.getView().setVisibility(GONE);
                addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
            }
        }
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.setRefreshing(false);
        }
        if (!loading) {
            setOffset(0);
        }
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.setLoading(false);
        }
        if (!refreshing) {
            setOffset(0);
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /** The first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Positive shows the header, negative the footer, zero hides both. */
    private void setOffset(float offset) {
        // Offsets apply at once with no animation, unlike SmartRefreshLayout, which animates the
        // content when a pull is released or a refresh or load-more ends.
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setVisibility(offset > 0 ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(offset < 0 ? VISIBLE : GONE);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.setRefreshing(true);
        }
        setOffset(threshold);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        if (footer != null) {
            footer.setLoading(true);
        }
        setOffset(-threshold);
        if (listener != null) {
            listener.onLoadmore(this);
        }
    }

    /** Decides from the drag so far whether it pulls the header, the footer, or neither. */
    private int findDragMode(MotionEvent ev) {
        if (refreshing || loading) {
            return DRAG_NONE;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return DRAG_NONE;
        }
        View content = getContent();
        if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (dy < 0 && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    private void drag(float dy) {
        if (dragMode == DRAG_DOWN) {
            setOffset(Math.max(0, dy));
        } else if (dragMode == DRAG_UP) {
            setOffset(Math.min(0, dy));
        }
    }

    private void release(float dy) {
        if (dragMode == DRAG_DOWN && dy >= threshold) {
            startRefresh();
        } else if (dragMode == DRAG_UP && -dy >= threshold) {
            startLoadmore();
        } else {
            setOffset(0);
        }
        dragMode = DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = findDragMode(ev);
                    drag(ev.getY() - downY);
                }
                return dragMode != DRAG_NONE;
            default:
                return dragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the gesture to allow pulling.
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = findDragMode(ev);
                }
                drag(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                release(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != DRAG_NONE) {
                    setOffset(0);
                }
                dragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /** The content may not stop this layout from watching the drag, or it could never be pulled. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        int width = getSuggestedMinimumWidth();
        int height = getSuggestedMinimumHeight();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, content.getMeasuredWidth() + padX);
            height = Math.max(height, content.getMeasuredHeight() + padY);
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - padX), MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(innerWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - padY), MeasureSpec.EXACTLY));
        }
        int barHeight = MeasureSpec.makeMeasureSpec(threshold, MeasureSpec.EXACTLY);
        if (header != null) {
            header.getView().measure(innerWidth, barHeight);
        }
        if (footer != null) {
            footer.getView().measure(innerWidth, barHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContent();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(), bottom);
        }
    }
}

// Replacement for SmartRefreshLayout 1.x: wraps one content view. Pulling down while the content is at its
// top (or autoRefresh()) refreshes, pulling up at its bottom loads more (with auto load-more, reaching the
// bottom is enough); the listeners are called and finishRefresh()/finishLoadMore() end the state.
// A child extending InternalAbstract is the header; otherwise a spinner is shown, as it is for the footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View content, header, footer;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downX, downY;
    private boolean dragging, draggingDown;
    private int dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof InternalAbstract) {
                header = child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = spinner();
        }
        footer = spinner();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private View spinner() {
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        ProgressBar bar = new ProgressBar(getContext());
        bar.setPadding(padding, padding, padding, padding);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(event)) {
                    drag(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    private boolean startDrag(MotionEvent event) {
        float dy = event.getY() - downY;
        if (content == null || state != RefreshState.None || Math.abs(dy) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                || Math.abs(dy) <= Math.abs(event.getX() - downX)) {
            return false;
        }
        if (dy > 0 && enableRefresh && !canScroll(content, -1, downX, downY - content.getTop())) {
            dragging = draggingDown = true;
        } else if (dy < 0 && canLoadMore() && !canScroll(content, 1, downX, downY - content.getTop())) {
            if (enableAutoLoadMore) {
                startLoadMore();
                return false;
            }
            dragging = true;
            draggingDown = false;
        }
        return dragging;
    }

    private void drag(float dy) {
        if (draggingDown) {
            dragOffset = (int) Math.max(0, dy / 2);
            setState(dragOffset >= header.getHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            dragOffset = (int) Math.min(0, dy / 2);
            setState(-dragOffset >= footer.getHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        applyOffset();
    }

    private void release() {
        dragOffset = 0;
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            applyOffset();
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        applyOffset();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        applyOffset();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && state == RefreshState.None;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old != newState) {
            state = newState;
            if (header instanceof InternalAbstract) {
                ((InternalAbstract) header).onStateChanged(this, old, newState);
            }
        }
    }

    /** Places header, content and footer for the current state or drag distance. */
    private void applyOffset() {
        if (content == null) {
            return;
        }
        // Header, content and footer jump straight to these offsets. SmartRefreshLayout instead
        // animates them, for example springing back when a drag is released or a refresh finishes.
        int offset = state == RefreshState.Refreshing ? header.getHeight() : state == RefreshState.Loading ? -footer.getHeight() : dragOffset;
        content.setTranslationY(offset);
        header.setTranslationY(offset - header.getHeight());
        footer.setTranslationY(getHeight() + offset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    /** Whether the view under the touch point (or one of its ancestors up to view) can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The header snaps fully open, and onRefresh runs on the next posted frame. SmartRefreshLayout
     * instead animates the header pulling down before it refreshes.
     */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        applyOffset();
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            int delay = header instanceof InternalAbstract ? ((InternalAbstract) header).onFinish(this, true) : 0;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == RefreshState.Refreshing) {
                        setState(RefreshState.None);
                        applyOffset();
                    }
                }
            }, delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            applyOffset();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }
}

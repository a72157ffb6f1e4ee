// Replacement for the cptr library's pull-to-refresh layout: pulling its content (a RecyclerView) down past the header height refreshes through the c_2 handler, and scrolling to the bottom loads more through the loadmore.u listener; a, c, d are the obfuscated names the app calls.
package com.chanven.lib.cptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.b.a_2;
import com.chanven.lib.cptr.loadmore.u;

public class PtrFrameLayout extends FrameLayout {

    static final int STATE_IDLE = 0;
    static final int STATE_PULL = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;
    static final int STATE_COMPLETE = 4;

    /** Finger travel per pixel of pull. */
    private static final float RESISTANCE = 1.7f;

    private final int touchSlop;
    /** Pull distance that starts a refresh, and the height the header rests at while refreshing. */
    protected final int headerHeight;
    private View headerView;
    private View content;
    private c_2 ptrHandler;
    private int state = STATE_IDLE;
    private float offset;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    private u loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean hasMore = true;
    private boolean loadingMore;
    private boolean scrollListenerAdded;
    private final View.OnClickListener footerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startLoadMore();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fixed at 60 dp here, and a pull past exactly this height refreshes. The library instead
        // measures the header view and by default triggers at 1.2 times its height.
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** Puts a header above the content; it slides in as the content is pulled down. */
    protected void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        applyOffset();
    }

    /** Called on every state change (STATE_*), for the header to show it. */
    protected void onStateChanged(int state) {
    }

    public void setPtrHandler(c_2 handler) {
        ptrHandler = handler;
    }

    public void setOnLoadMoreListener(u listener) {
        loadMoreListener = listener;
    }

    /** Turns load-more on (showing its footer row, with more pages assumed) or off. */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
        hasMore = true;
        loadingMore = false;
        RecyclerView list = content instanceof RecyclerView ? (RecyclerView) content : null;
        // Load-more is wired only for a RecyclerView content here, whereas the library also
        // handles ListView and GridView content. Once added, the scroll listener stays on the
        // list, so toggling enable never adds a second one.
        if (enable && list != null && !scrollListenerAdded) {
            scrollListenerAdded = true;
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        updateFooter();
    }

    /** autoRefresh: shows the header and starts a refresh (atOnce: without sliding it in). */
    public void a(boolean atOnce) {
        if (state == STATE_REFRESHING) {
            return;
        }
        if (atOnce) {
            stopAnimation();
            offset = headerHeight;
            applyOffset();
        } else {
            animateOffset(headerHeight, null);
        }
        beginRefresh();
    }

    /** loadMoreComplete: the page asked for has arrived; hasMore says whether another one exists. */
    public void c(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    /** refreshComplete: the refresh is done; the header slides away. */
    public void d() {
        if (state == STATE_REFRESHING) {
            setState(STATE_COMPLETE);
        }
        animateOffset(0, new Runnable() {
            @Override
            public void run() {
                if (!dragging && state != STATE_REFRESHING) {
                    setState(STATE_IDLE);
                }
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first child other than the header is the content that is pulled.
        if (child != headerView && content == null) {
            content = child;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Keeps receiving the gesture so a pull can start on empty content.
        return true;
    }

    /** Tracks a pull; returns true while this layout owns the gesture. */
    private boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && canPull()) {
                    dragging = true;
                    downY += touchSlop;
                    stopAnimation();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    offset = Math.max(0, (ev.getY() - downY) / RESISTANCE);
                    applyOffset();
                    setState(offset >= headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        animateOffset(headerHeight, null);
                        beginRefresh();
                    } else {
                        d();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canPull() {
        return state != STATE_REFRESHING && ptrHandler != null && ptrHandler.canRefresh(this, content);
    }

    private void beginRefresh() {
        setState(STATE_REFRESHING);
        if (ptrHandler != null) {
            ptrHandler.a(this);
        }
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || !hasMore || loadingMore || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadMoreListener.a();
    }

    private void updateFooter() {
        if (!(content instanceof RecyclerView)) {
            return;
        }
        final RecyclerView list = (RecyclerView) content;
        final CharSequence text = !loadMoreEnabled ? null
                : loadingMore ? "正在加载..." : hasMore ? "上拉加载更多" : "已经全部加载完毕";
        // Posted: this may run inside the list's own scroll callback.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (list.getAdapter() instanceof a_2) {
                    ((a_2) list.getAdapter()).setFooter(text, footerClick);
                }
            }
        });
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            onStateChanged(newState);
        }
    }

    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset - headerHeight);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateOffset(float target, final Runnable onEnd) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(offset, target);
        // One 200 ms duration for every slide here. The library moves the header back to the
        // refresh height in 200 ms but closes it after a refresh more slowly, 1000 ms by default.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }
}

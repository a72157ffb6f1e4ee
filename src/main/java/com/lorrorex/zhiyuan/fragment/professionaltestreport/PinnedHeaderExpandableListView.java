/*
 * An expandable list that draws a copy of the current group's header fixed at its top. The header
 * is measured and drawn by hand rather than added as a child. On each scroll and layout it asks
 * the PinnedHeaderAdapter for the mode of the first visible row, then binds, shifts, fades or
 * hides the header to match. Group taps and taps on the pinned header both toggle a group and keep
 * the adapter's group state paired with the real expand state. When scrolling stops below the top,
 * the last tapped group is checked for more data, and GroupLoadCallback is asked to load it.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

/**
 * Acts as its own scroll and group-click listener, so installing others with setOnScrollListener
 * or setOnGroupClickListener would replace the header tracking.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /** MAX ALPHA **/
    private static final int MAX_ALPHA = 255;

    /** PINNED HEADER ADAPTER **/
    private PinnedHeaderAdapter adapter;

    /** HEADER VIEW **/
    private View headerView;

    /** WIDTH **/
    private int headerWidth;
    /** HEIGHT **/
    private int headerHeight;

    /** HEADER IS VISIBLE **/
    private boolean headerVisible;

    /** HEADER STATE **/
    private int lastHeaderState = -1;

    /** DOWN X **/
    private float downX;
    /** DOWN Y **/
    private float downY;

    /** FIRST VISIBLE ITEM **/
    private int firstVisibleItem;
    /** SELECT GROUP **/
    private int selectedGroup = -1;

    /** PULL UP CALLBACK **/
    private GroupLoadCallback pullUpCallback;

    /**
     * 构造函数
     *
     * @param context
     */
    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // All three constructors end here, so the listeners are registered however the view is
        // created.
        init();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 和PinnedHeaderAdapter关联
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must also implement PinnedHeaderAdapter, otherwise this cast throws
        // ClassCastException.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    /**
     * 初始化
     */
    private void init() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    /**
     * 关闭-打开组
     */
    private void toggleGroup() {
        // The first visible row's group is the one the pinned header shows, so a tap on the header
        // toggles that group.
        long packPos = getExpandableListPosition(getFirstVisiblePosition());
        int firstGroupPos = ExpandableListView.getPackedPositionGroup(packPos);
        int groupPos = firstGroupPos;
        // A non-group first row, such as a list header row, gives -1. Group 0 is then used and
        // remembered as the selected group.
        if (groupPos < 0) {
            // 没有可见组时取第一组
            groupPos = selectedGroup = 0;
        }
        // The decision uses the adapter's recorded state rather than isGroupExpanded, so the two
        // must stay paired.
        if (adapter.getGroupState(groupPos) == PinnedHeaderAdapter.MODE_NORMAL) {
            this.collapseGroup(groupPos);
            adapter.setGroupState(groupPos, PinnedHeaderAdapter.MODE_HIDDEN);
        } else {
            this.expandGroup(groupPos);
            adapter.setGroupState(groupPos, PinnedHeaderAdapter.MODE_NORMAL);
        }
        // Scrolls the toggled group's row to the top, except in the fallback case above.
        if (firstGroupPos >= 0) {
            setSelectedGroup(groupPos);
        }
    }

    /**
     * 标题位置修改
     *
     * @param firstVisibleGroupPos
     *            位置
     * @param firstVisibleChildPos
     *            位置
     */
    public void updateHeader(int firstVisibleGroupPos, int firstVisibleChildPos) {
        // 没有数据
        if (headerView == null || adapter == null
                || ((ExpandableListAdapter) adapter).getGroupCount() == 0) {
            return;
        }

        // getChildType decides whether the header sits at the top, slides up, or is hidden.
        int state = adapter.getChildType(firstVisibleGroupPos, firstVisibleChildPos);
        switch (state) {
            case PinnedHeaderAdapter.MODE_NORMAL:
                adapter.bindGroupHeader(headerView, firstVisibleGroupPos, firstVisibleChildPos, MAX_ALPHA);
                // Normal mode places the header at the top at full opacity.
                headerView.layout(0, 0, headerWidth, headerHeight);
                headerVisible = true;
                break;

            case PinnedHeaderAdapter.MODE_LAST:
                // When the first visible row's bottom is above the header's height, the header is
                // pushed up by the difference and faded. For example, with a height of 60 and a
                // bottom of 20, y = -40 and alpha = (60 - 40) * 255 / 60 = 85.
                int bottom = getChildAt(0).getBottom();
                int headerBottom = headerView.getHeight();
                int y = 0;
                int alpha = MAX_ALPHA;
                if (bottom < headerBottom) {
                    y = bottom - headerBottom;
                    alpha = ((headerBottom + y) * MAX_ALPHA) / headerBottom;
                }
                adapter.bindGroupHeader(headerView, firstVisibleGroupPos, firstVisibleChildPos, alpha);
                // The header is laid out again only when its top actually moves.
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, y + headerHeight);
                }
                headerVisible = true;
                break;

            case PinnedHeaderAdapter.MODE_HIDDEN:
                // Hiding the header also stops dispatchDraw from painting it and stops
                // onTouchEvent from treating taps near the top as header taps.
                headerVisible = false;
                break;

            default:
                break;
        }
    }

    /**
     * 添加头部布局
     */
    @Override
    public void addHeaderView(View v) {
        // Rows added here scroll with the list; the pinned header is set separately through
        // setHeaderView.
        super.addHeaderView(v);
    }

    /**
     * Draw child
     *
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // The header is not a child of the list, so it is painted here after the rows and
            // stays on top of them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * 组点击事件响应
     *
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Groups 0, 1 and 2 each report a named event through the application's event agent. Other
        // positions report nothing.
        switch (groupPosition) {
        case 0:
            ZhiyuanApplication.getEventAgent().onEvent("vipentrance_chongci");
            break;
        case 1:
            ZhiyuanApplication.getEventAgent().onEvent("vipentrance_wentuo");
            break;
        case 2:
            ZhiyuanApplication.getEventAgent().onEvent("vipentrance_baodi");
            break;

        default:
            break;
        }
        // Remembered for onScrollStateChanged, which loads more data only for the last tapped
        // group.
        selectedGroup = groupPosition;

        // Expansion is driven by the recorded state. Returning true keeps ExpandableListView from
        // toggling the group a second time.
        if (adapter.getGroupState(groupPosition) == PinnedHeaderAdapter.MODE_HIDDEN) {
            adapter.setGroupState(groupPosition, PinnedHeaderAdapter.MODE_NORMAL);
            parent.expandGroup(groupPosition);
        } else if (adapter.getGroupState(groupPosition) == PinnedHeaderAdapter.MODE_NORMAL) {
            adapter.setGroupState(groupPosition, PinnedHeaderAdapter.MODE_HIDDEN);
            parent.collapseGroup(groupPosition);
        }
        return true;
    }

    /**
     * OnLayout
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputes the header from the first visible row after every layout pass.
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
        int childPosition = ExpandableListView.getPackedPositionChild(pos);
        int newHeaderState = adapter.getChildType(groupPosition, childPosition);
        // The header is reset to the top only when the mode changes. lastHeaderState starts at -1,
        // so the first layout always resets it.
        if (headerView != null && adapter != null && newHeaderState != lastHeaderState) {
            lastHeaderState = newHeaderState;
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        updateHeader(groupPosition, childPosition);
    }

    /**
     * 测量头部布局
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured with the list's own specs. headerWidth and headerHeight are
            // used for layout and for touch hit tests.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    /**
     * 第一次显示的位置
     *
     * @param totalItemCount
     *            总的item个数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Stored so that onScrollStateChanged can tell whether the list has left its top row.
        this.firstVisibleItem = firstVisibleItem;
        long pos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
        int childPosition = ExpandableListView.getPackedPositionChild(pos);
        updateHeader(groupPosition, childPosition);
    }

    /**
     * 滚动停止时, 若所选组还有下一页则请求加载
     *
     * @param state
     *            状态
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Asks for more data only when scrolling has stopped, the first visible row is not row 0,
        // and a group has been tapped.
        if ((state == OnScrollListener.SCROLL_STATE_IDLE)
                && (this.firstVisibleItem != 0) && (selectedGroup != -1)) {
            // This cast ties the view to an adapter whose groups are CollegeGroup objects.
            CollegeGroup loadItem = (CollegeGroup) getExpandableListAdapter().getGroup(
                    selectedGroup);
            if (loadItem != null && loadItem.hasMore) {
                // A callback must have been set with setMyPullUpListViewCallBack before this point
                // is reached.
                pullUpCallback.onGroupExpandRequested(selectedGroup);
            }
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouch = true;
        // Header tap handling runs only while the header is being drawn. Otherwise every event
        // goes to the list.
        if (headerVisible) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // 将down的事件强制处理，自定义的事件回调中去处理展开收缩事件
                    if ((downX <= headerWidth) && (downY <= headerHeight)) { // 当在列表头内点击时,才算点击事件
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();
                    float offsetX = Math.abs(x - downX);
                    float offsetY = Math.abs(y - downY);
                    // 当在列表头内抬起并且横向滚动没有超过头宽度以及纵向滚动没有超过头高度,才算点击事件
                    if ((x <= headerWidth) && (y <= headerHeight) && (offsetX <= headerWidth)
                            && (offsetY <= headerHeight)) {
                        // 监听事件
                        if (headerView != null) {
                            // Toggles the group that the header currently shows.
                            toggleGroup();
                        }
                        return true; // 不向下传递
                    }
                    break;
                default:
                    break;
            }
        }
        // Any event not consumed above gets the normal list handling.
        onTouch = super.onTouchEvent(event);
        return onTouch;
    }

    /**
     * 设置上拉加载回调
     *
     * @param callback
     *            PULL UP CALL BACK
     */
    public void setMyPullUpListViewCallBack(GroupLoadCallback callback) {
        // Sets the callback that onScrollStateChanged uses to request the next page for a group.
        pullUpCallback = callback;
    }

    /**
     * SET HEADER VIEW
     *
     * @param v HEADER
     */
    public void setHeaderView(View v) {
        headerView = v;
        // Full width and wrap-content height, so onMeasure sizes the header to the list's width.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        if (headerView != null) {
            // Fading edges are turned off so the top fade is not drawn over the pinned header.
            setFadingEdgeLength(0);
        }
        // A new layout pass measures the header and positions it through onLayout.
        requestLayout();
    }
}

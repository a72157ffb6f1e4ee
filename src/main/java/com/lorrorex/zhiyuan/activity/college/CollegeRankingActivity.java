/*
 * Shows college rankings as one tab and pager page per ranking condition, loaded through
 * CollegeRakingConditionModel. Conditions arrive as a CollegeRakingConditionEvent, and each one
 * becomes a tab title plus a CollegeRakingFragment. A collapsible tab editor with a draggable grid
 * slides open or closed through height animators while an arrow rotates. Picking a grid cell
 * switches the pager to that position. selectedPosition is shared by tab selection, grid clicks
 * and the editor's highlighted item. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.drag.DragConditionAdapter;
import com.lorrorex.zhiyuan.bean.CollegeRakingConditionEvent;
import com.lorrorex.zhiyuan.fragment.college.CollegeRakingFragment;
import com.lorrorex.zhiyuan.model.CollegeRakingConditionModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingConditionData;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingConditionData.CollegeRakingCondition;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ViewUtils;
import com.lorrorex.zhiyuan.view.college.DragGridView;
import com.lorrorex.zhiyuan.view.college.TabEditView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.InterceptedEventRelativeLayout;
import com.zsz.volunteerlibrary.BaseApplication;
import com.zsz.volunteerlibrary.flyco.tablayout.SlidingTabLayout;
import com.zsz.volunteerlibrary.flyco.tablayout.listener.OnTabSelectListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollegeRankingActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, OnTabSelectListener
{
    private SlidingTabLayout tabLayout;
    private ViewPager mviewPager;
    // 添加viewpager的的fragment
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    // fragment对应的标题
    ArrayList<String> titles = new ArrayList<String>();
    private DragGridView dragGridView;
    View.OnTouchListener touchListener;
    private View arrowContainer;
    private ImageView arrowImage;
    DragConditionAdapter gridAdapter;
    private CollegeRakingConditionData conditionData;
    private CollegeRankingPagerAdapter pagerAdapter;
    private int selectedPosition;
    private TextView indicatorText;
    TabEditView tabEditView;
    InterceptedEventRelativeLayout contentContainer;
    private List<CollegeRakingCondition> conditions = new ArrayList<CollegeRakingCondition>();

    /**
     * The touch listener is created at construction, before any views exist, and attached to the
     * content container in initViews.
     */
    public CollegeRankingActivity()
    {
        touchListener = new CollegeRankingTouchListener(this);
    }

    /**
     * Animates an int from start to end over 100 ms. The update listener is given this activity
     * and the target view.
     */
    private ValueAnimator createHeightAnimator(View view,
                                               int start, int end)
    {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new RankingHeightAnimatorListener(
                this, view));
        animator.setDuration(100);
        return animator;
    }

    /**
     * The pager adapter is set here while titles and fragments are still empty. They are filled
     * later, when the condition event arrives.
     */
    private void initViews()
    {
        HeadBar headBar = (HeadBar) findViewById(R.id.college_raking_headBar);
        headBar.setBarTitleColor(getResources()
                .getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);
        View decorView = getWindow().getDecorView();
        mviewPager = (ViewPager) ViewUtils.findView(decorView, R.id.viewpager);
        tabLayout = (SlidingTabLayout) ViewUtils.findView(decorView, R.id.college_raking_SlidingView);
        tabLayout.setOnTabSelectListener(this);

        pagerAdapter = new CollegeRankingPagerAdapter(this, getSupportFragmentManager());
        mviewPager.setAdapter(pagerAdapter);
        mviewPager.setCurrentItem(0);

        tabEditView = (TabEditView) findViewById(R.id.college_ranking_tabEditView);
        dragGridView = (DragGridView) findViewById(R.id.tabeditview_dragGridView);
        dragGridView.setOnItemClickListener(this);
        indicatorText = (TextView) findViewById(R.id.tabeditview_indicator);
        arrowContainer = findViewById(R.id.college_ranking_arrow_container);
        arrowImage = (ImageView) findViewById(R.id.college_ranking_arrow_image);
        arrowContainer
                .setOnClickListener(new CollegeRankingToggleListener(this));

        contentContainer = (InterceptedEventRelativeLayout) findViewById(R.id.college_raking_content_container);
        // Event interception starts off, so touches reach the container's children.
        contentContainer.setInterceptEvent(false);
        contentContainer.setOnTouchListener(touchListener);
    }

    /**
     * Requires at least selectedPosition + 1 conditions; with an empty list, before the condition
     * event, list.get throws IndexOutOfBoundsException. Every title index from 0 to titles.size()
     * - 1 is passed to setInvalidePosition. The adapter gets a copy of conditions plus the
     * currently selected one. The editor then grows from 0 to the stored tab-edit height, and the
     * arrow turns 180 degrees and stays there.
     */
    final void showTabEditor()
    {
        if (tabEditView != null)
        {

            List<Integer> tempList = new ArrayList<Integer>();
            for (int i = 0; i < titles.size(); i++)
            {
                tempList.add(i);
            }
            dragGridView.setInvalidePosition(tempList);

            List<CollegeRakingCondition> list = new ArrayList<CollegeRakingCondition>();
            for (CollegeRakingCondition condition : conditions)
            {
                list.add(condition);
            }
            gridAdapter = new DragConditionAdapter(this, list,
                    list.get(selectedPosition));
            dragGridView.setAdapter(gridAdapter);

            tabEditView.setVisibility(View.VISIBLE);
            int height = BaseApplication.getTabEditHeight();
            ValueAnimator animator = createHeightAnimator(
                    tabEditView, 0, height);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();

            RotateAnimation ra1 = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra1.setFillAfter(true);
            ra1.setDuration(100);
            arrowImage.startAnimation(ra1);
        }
    }

    /**
     * Shrinks the editor from its current height to 0, with a CollegeRankingAnimatorListener
     * attached to the animator. The arrow turns back from 180 to 0. Unlike showTabEditor, there is
     * no null check on tabEditView.
     */
    final void hideTabEditor()
    {
        ValueAnimator animator = createHeightAnimator(tabEditView,
                tabEditView.getHeight(), 0);
        animator.addListener(new CollegeRankingAnimatorListener(this));
        animator.start();

        RotateAnimation ra1 = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra1.setFillAfter(true);
        ra1.setDuration(100);
        arrowImage.startAnimation(ra1);
    }


    /**
     * Only load-completed events carrying this key are handled.
     */
    private String getPageKey()
    {
        return CollegeRankingActivity.class.getSimpleName();
    }

    /**
     * Records the tab so the editor can highlight the matching condition the next time it opens.
     */
    @Override
    public void onTabSelect(int position)
    {
        selectedPosition = position;
    }

    @Override
    public void onTabReselect(int position)
    {
    }

    /**
     * The activity registers with EventBus before asking the model to load, so the result events
     * reach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_ranking);
        EventBus.getDefault().register(this);
        CollegeRakingConditionModel.getInstance().loadData();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty or null data is ignored. Each event appends to titles and fragments without clearing
     * them, so a second event would add a second set of tabs. Title i pairs with the fragment
     * built from condition i's name and value.
     */
    public void onEvent(CollegeRakingConditionEvent event) {
        if (event != null && event.getData() != null
                && event.getData().size() > 0) {
            conditions = event.getData();
            for (int i = 0; i < event.getData().size(); i++) {
                titles.add(((CollegeRakingCondition) event.getData().get(i)).name);
                fragments.add(CollegeRakingFragment.newInstance(
                        titles.get(i), ((CollegeRakingCondition) event.getData().get(i)).value));
            }
            tabLayout.a(mviewPager, titles, this, fragments);
        }
    }

    /**
     * Only events keyed with getPageKey clear the error view and store the model's data for that
     * key.
     */
    public void onEvent(LoadDataCompletedEvent event)
    {
        if (event != null && event.getEventKey() != null
                && event.getEventKey().equals(getPageKey()))
        {
            hideErrorView();
            conditionData = CollegeRakingConditionModel.getInstance().getData(getPageKey());
        }
    }

    /**
     * Has no key check, so every LoadDataErrorEvent received here shows either the
     * network-unavailable view or the generic error view.
     */
    public void onEvent(LoadDataErrorEvent event)
    {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showErrorView(ErrorType.NetworkNotAvailable);
        } else {
            showErrorView(ErrorType.Error);
        }
    }

    /**
     * Only clicks from the editor grid act. They close the editor, reset the indicator to a fixed
     * orange, non-clickable label, and move the pager to the clicked position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        switch (parent.getId())
        {
            case R.id.tabeditview_dragGridView:
                hideTabEditor();
                indicatorText.setText("排名分类");
                indicatorText.setTextColor(Color.parseColor("#FF6C00"));
                indicatorText.setClickable(false);
                selectedPosition = position;
                mviewPager.setCurrentItem(position);
                break;
            default:
                break;
        }
    }

    /**
     * Back first closes an open tab editor and consumes the key. Otherwise it falls through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && tabEditView.getVisibility() == View.VISIBLE)
        {
            hideTabEditor();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}

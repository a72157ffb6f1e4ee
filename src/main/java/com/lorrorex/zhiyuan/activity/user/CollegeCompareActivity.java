/*
 * Compares several colleges side by side: a fixed title column lists the attribute names, and a
 * ViewPager shows two colleges per page. The college ids come in through the intent and are stored
 * on the CollegeCompareModel singleton. The base list activity drives loading through that model.
 * Results come back as LoadDataCompletedEvent, filtered by this class's event key, and onEvent
 * then builds one fragment per pair and sizes the divider to the title rows. The next and previous
 * buttons just step the pager.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.college.CollegeCompareTitleAdapter;
import com.lorrorex.zhiyuan.fragment.user.CollegeCompareFragment;
import com.lorrorex.zhiyuan.model.CollegeCompareModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.CollegeCompareListData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DensityUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 院校对比
 */
public class CollegeCompareActivity extends RefreshLoadMoreListActivity<CollegeCompareListData> implements View.OnClickListener {
    /**
     * Intent extra holding an int[] of college ids to compare.
     */
    public static final String BUNDLE_COLLEGE_COMPARE_IDS_KEY = "BUNDLE_COLLEGE_COMPARE_IDS";

    ImageButton nextButton;
    ImageButton lastButton;
    private ViewPager viewPager;
    private ListView titleListView;
    private View division;
    private CollegeCompareTitleAdapter compareAdapter;

    /**
     * Holds the pager's fragments; it is cleared and rebuilt on each successful load, so an old
     * page never outlives its data.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_compare;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.college_compare_next_btn:
                // ViewPager clamps out-of-range positions, so pressing next on the last page or
                // previous on the first page leaves the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.college_compare_last_btn:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int[] ids = getIntent().getIntArrayExtra(BUNDLE_COLLEGE_COMPARE_IDS_KEY);
        // The ids are stored on the shared model before super.onCreate, so they are already in
        // place when the base class setup runs.
        CollegeCompareModel.getInstance().setCollegeIds(ids);
        super.onCreate(savedInstanceState);
        showLoadState(ErrorType.Loading);
        viewPager = (ViewPager) findViewById(R.id.college_compare_viewpager);
        titleListView = (ListView) findViewById(R.id.college_compare_title_listview);
        nextButton = (ImageButton) findViewById(R.id.college_compare_next_btn);
        lastButton = (ImageButton) findViewById(R.id.college_compare_last_btn);
        division = findViewById(R.id.college_compare_division);

        nextButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);

        // compareAdapter is created in initAdapter, which must have run before this point or the
        // title list gets a null adapter.
        titleListView.setAdapter(compareAdapter);

        viewPager.setOnPageChangeListener(new CollegeComparePageChangeListener(this));
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        // The model is a singleton that other screens may also use, so events not carrying this
        // activity's key are ignored.
        if (event == null || getEventKey() == null || !getEventKey().equals(event.getEventKey())) {
            return;
        }
        if (getModel() != null && getModel().getResult() != null) {
            CommonResponseHandler.handleStatus(this, getModel().getResult().getStatus(), getModel().getResult().getErrorInfo());
        }
        switch (event.getType()) {
            case LoadMore:
                listView.setHas(getModel().hasMore() ? 1 : 0);
                break;
            default:
                break;
        }
        if (getModel().getResult() != null && getModel().getResult().compare != null && getModel().getResult().compare.size() > 0) {
            hideErrorView();//回复初始状态
            List<String> keys = getModel().getResult().getKeys();
            fragments.clear();
            // 每页展示两所院校
            for (int i = 0; i < Math.ceil(getModel().getResult().getCurrentSize() / 2.0); i++) {
                List<String> first = getModel().getResult().getCompareItemList().get(i * 2);
                // The second column is null when the pair would run past the end of the compare
                // list, which happens for an odd count.
                List<String> second = i * 2 + 1 < getModel().getResult().getCompareItemList().size() ? getModel().getResult().getCompareItemList().get(i * 2 + 1) : null;
                fragments.add(CollegeCompareFragment.newInstance(first, second));
            }
            viewPager.setAdapter(new CollegeComparePagerAdapter(this, getSupportFragmentManager(), fragments));
            // Each title row is taken as 42dp, so for 10 keys the divider is set to 420dp
            // converted to pixels to match the title column's height.
            division.getLayoutParams().height = DensityUtil.dip2px(CollegeCompareActivity.this, keys.size() * 42);
            compareAdapter.setKeys(keys);
        } else {
            showLoadState(ErrorType.NoData);
        }
    }

    /**
     * The title column is the list the base class drives; the pager and buttons are looked up
     * directly in onCreate.
     */
    @Override
    protected int getListViewId() {
        return R.id.college_compare_title_listview;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return compareAdapter;
    }

    @Override
    protected void initAdapter() {
        compareAdapter = new CollegeCompareTitleAdapter(this);
    }

    @Override
    protected ModelBase<CollegeCompareListData> getModel() {
        return CollegeCompareModel.getInstance();
    }

    @Override
    protected void initModel() {
        // Tags the model's completion events with the same key that onEvent filters on; without
        // it, results would be dropped.
        CollegeCompareModel.getInstance().setEventKey(getEventKey());
    }

    /**
     * Pull-to-refresh is disabled; the comparison is loaded once for the ids given.
     */
    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected String getEventKey() {
        // Resolves to "CollegeCompareActivity", and both the filter in onEvent and initModel use
        // it.
        return CollegeCompareActivity.class.getSimpleName();
    }
}

/*
 * Two-column filter panel: picking a condition on the left fills the major list on the right, and
 * picking a major reports both values through OnFilterSelectedListener. The click listeners and
 * the EventBus handler all read and write the package-visible fields here. The view is registered
 * with EventBus only while attached, so only an attached panel receives loaded conditions. Every
 * successful load runs selectCondition(0).
 */
package com.lorrorex.zhiyuan.view.major;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.major.MajorExpandableAdapter;
import com.lorrorex.zhiyuan.adapter.major.RankConditionAdapter;
import com.lorrorex.zhiyuan.bean.MajorOrderbyListDataEvent;
import com.lorrorex.zhiyuan.model.MajorOrderbyProvider;
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyFilterListData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业排名筛选面板：左侧为排名条件（RankConditionAdapter），右侧为所选条件下的专业（MajorExpandableAdapter）。
 * 条件由MajorOrderbyProvider加载，结果通过MajorOrderbyListDataEvent返回；选中专业后回调OnFilterSelectedListener。
 */
public class MajorOrderbyView extends FrameLayout {

    /**
     * Starts empty, and each successful load event replaces it; an empty list means nothing has
     * loaded yet.
     */
    List<MajorOrderbyFilterListData.RankConditions> conditions = new ArrayList<MajorOrderbyFilterListData.RankConditions>();
    /**
     * Index into conditions; FilterMajorClickListener checks it against the list size before using
     * it.
     */
    int selectedCondition = 0;
    RankConditionAdapter conditionAdapter;
    MajorExpandableAdapter majorAdapter;
    OnFilterSelectedListener filterListener;
    /**
     * Set while a request is outstanding so that repeated toggles send only one request. Any event
     * clears it, including a failed one.
     */
    private boolean loading = false;

    public MajorOrderbyView(Context context) {
        super(context);
        init(context);
    }

    public MajorOrderbyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_major_category_view, this, true);
        ListView conditionList = (ListView) findViewById(R.id.major_first_level_listview);
        conditionAdapter = new RankConditionAdapter(context);
        conditionList.setAdapter(conditionAdapter);
        conditionList.setOnItemClickListener(new RankConditionClickListener(this));

        ExpandableListView majorList = (ExpandableListView) findViewById(R.id.major_second_level_listview);
        majorAdapter = new MajorExpandableAdapter(context);
        majorList.setAdapter(majorAdapter);
        majorList.setOnGroupClickListener(new FilterMajorClickListener(this));

        findViewById(R.id.major_categorize_dismiss_view).setOnClickListener(new CategoriesDismissListener(this));
    }

    public void setOnCategorizeSelectedListener(OnFilterSelectedListener listener) {
        this.filterListener = listener;
    }

    /**
     * 面板显示时隐藏，隐藏时显示；第一次显示（或上次加载失败后）请求排名条件
     */
    public void toggle() {
        if (getVisibility() == View.VISIBLE) {
            hideCategories();
        } else {
            setVisibility(View.VISIBLE);
            // Both checks are needed: conditions stays empty after a failure, and loading blocks a
            // second request while the first is pending.
            if (conditions.isEmpty() && !loading) {
                loading = true;
                MajorOrderbyProvider.getInstance().loadData();
            }
        }
    }

    public void hideCategories() {
        setVisibility(View.GONE);
    }

    /**
     * 选中第position个排名条件，右侧列出它的专业
     */
    final void selectCondition(int position) {
        if (position < 0 || position >= conditions.size()) {
            return;
        }
        selectedCondition = position;
        // Only the chosen condition keeps isSelect true, and the left adapter gets the whole list
        // back so it can redraw the marks.
        for (int i = 0; i < conditions.size(); i++) {
            conditions.get(i).isSelect = i == position;
        }
        conditionAdapter.setConditions(conditions);
        // The major adapter receives the condition index together with that condition's majors
        // list, which may be null.
        majorAdapter.setMajors(position, conditions.get(position).majors);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a reattach from registering this view a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here pairs with the registration in onAttachedToWindow, so a detached
        // panel receives no events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * EventBus calls this for each posted MajorOrderbyListDataEvent. A failed event, or one
     * without rank_conditions, keeps the current list.
     */
    public void onEvent(MajorOrderbyListDataEvent event) {
        loading = false;
        if (event == null || !event.isSuccess || event.rank_conditions == null) {
            return;
        }
        conditions = event.rank_conditions;
        // After every load the first condition is selected, which also resets selectedCondition to
        // 0.
        selectCondition(0);
    }
}

/*
 * Shows a three-level browser of major categories: a plain list holds the top categories, and an
 * expandable list holds second-level categories as groups with third-level ones as their children.
 * Each request goes through loadMajors to MajorCategorizeProvider, and the result comes back later
 * as a LoadMajorCategorizeEvent over EventBus. loadMajors keeps the level and names it was given
 * in fields, and onEvent compares each event against them, so only the answer to the latest
 * request is bound. The names that are set decide which level an answer fills. Binding the top
 * list also requests the second level of its first category.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.major.MajorFirstAdapter;
import com.lorrorex.zhiyuan.adapter.major.MajorSelectAdapter;
import com.lorrorex.zhiyuan.bean.LoadMajorCategorizeEvent;
import com.lorrorex.zhiyuan.model.MajorCategorizeProvider;
import com.lorrorex.zhiyuan.model.MajorSelect;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 专业分类的Activity
 */
public class MajorAllActivity extends BaseActivity {
    /**
     * Level codes compared with currentLevel. currentLevel starts at firstLevelCode, and every
     * load issued from this class passes it.
     */
    private int firstLevelCode = 1;
    private int secondLevelCode = 2;
    /**
     * Names of the category being requested. Together with currentLevel they identify which
     * LoadMajorCategorizeEvent is current, and null or empty means that level is not part of the
     * request.
     */
    private String secondLevelName;
    private String thirdLevelName;
    private List<Major> firstLevelMajors;
    private List<Major> secondLevelMajors;
    private List<Major> thirdLevelMajors;
    /**
     * Latest list read from the provider cache. It becomes the backing list of whichever level the
     * event fills.
     */
    private List<Major> loadedMajors;
    /**
     * Selectable wrappers handed to the adapters. Each build method clears and refills its list in
     * place.
     */
    List<MajorSelect> firstLevelSelects;
    List<MajorSelect> secondLevelSelects;
    List<MajorSelect> thirdLevelSelects;
    int currentLevel = firstLevelCode;
    /**
     * Index of the secondLevelList group to expand when third-level children arrive. It starts at
     * -1.
     */
    int expandGroupIndex = -1;
    MajorSelect selectedMajor;

    /**
     * 加载专业分类数据，结果通过LoadMajorCategorizeEvent返回
     *
     * @param level
     * @param secondLevelName
     * @param thirdLevelName
     */
    final void loadMajors(int level, String secondLevelName, String thirdLevelName) {
        // Stored before the request so that onEvent, which matches events against these fields,
        // already expects this request's answer. An older request that finishes later is then
        // dropped.
        this.secondLevelName = secondLevelName;
        this.thirdLevelName = thirdLevelName;
        if (!TextUtils.isEmpty(secondLevelName)) {
        }
        MajorCategorizeProvider.getInstance().loadMajor(level, secondLevelName, thirdLevelName);
    }

    MajorFirstAdapter firstLevelAdapter;
    private ListView firstLevelList;

    MajorSelectAdapter secondLevelAdapter;
    ExpandableListView secondLevelList;

    /**
     * 创建逻辑上需要存在的SelectData
     * 只有第一组的majorSelect为true，其余满足条件的为false
     *
     * @param createSelect
     */
    void buildFirstLevelSelects(boolean createSelect) {
        firstLevelSelects.clear();

        MajorSelect majorSelect;
        for (int i = 0; i < firstLevelMajors.size(); i++) {
            majorSelect = new MajorSelect();
            majorSelect.major = firstLevelMajors.get(i);
            majorSelect.isSelect = false;
            firstLevelSelects.add(majorSelect);
        }
        if (createSelect) {
            firstLevelSelects.get(0).isSelect = true;
        }
    }

    /**
     * 创建逻辑上需要存在的SelectData
     * 只有第一组的majorSelect为true，其余满足条件的为false
     *
     * @param createSelect
     */
    final void buildSecondLevelSelects(boolean createSelect) {
        // Uses the same scheme as the first level: wrappers mirror secondLevelMajors in order, and
        // createSelect needs at least one element.
        secondLevelSelects.clear();

        MajorSelect majorSelect;
        for (int i = 0; i < secondLevelMajors.size(); i++) {
            majorSelect = new MajorSelect();
            majorSelect.major = secondLevelMajors.get(i);
            majorSelect.isSelect = false;
            secondLevelSelects.add(majorSelect);
        }
        if (createSelect) {
            secondLevelSelects.get(0).isSelect = true;
        }
    }

    /**
     * Wraps thirdLevelMajors like the other two build methods and marks the first entry when
     * createSelect is set. An empty list with createSelect true throws IndexOutOfBoundsException.
     */
    final void buildThirdLevelSelects(boolean createSelect) {
        thirdLevelSelects.clear();

        MajorSelect majorSelect;
        for (int i = 0; i < thirdLevelMajors.size(); i++) {
            majorSelect = new MajorSelect();
            majorSelect.major = thirdLevelMajors.get(i);
            majorSelect.isSelect = false;
            thirdLevelSelects.add(majorSelect);
        }
        if (createSelect) {
            thirdLevelSelects.get(0).isSelect = true;
        }
    }

    private ViewGroup findContentView() {
        return (ViewGroup) findViewById(R.id.content);
    }

    private void initViews() {
        HeadBar headBar = (HeadBar) findViewById(R.id.all_major_headBar);
        headBar.setBarTitleColor(getResources().getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setRightBtnSrc(R.drawable.nav_search_btn_white_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);
        headBar.setOnHeadBarClickListener(new MajorAllHeadBarListener(this));

        // The lists are created before adapters and listeners are attached, so later code finds
        // non-null fields.
        firstLevelMajors = new ArrayList<>();
        secondLevelMajors = new ArrayList<>();
        thirdLevelMajors = new ArrayList<>();
        firstLevelSelects = new ArrayList<>();
        secondLevelSelects = new ArrayList<>();
        thirdLevelSelects = new ArrayList<>();

        firstLevelList = (ListView) findViewById(R.id.major_first_listView);
        firstLevelAdapter = new MajorFirstAdapter(this);
        firstLevelList.setAdapter(firstLevelAdapter);
        firstLevelList.setOnItemClickListener(new MajorAllItemClickListener(this));

        secondLevelList = (ExpandableListView) findViewById(R.id.major_second_expandableListView);
        secondLevelAdapter = new MajorSelectAdapter(this);
        secondLevelList.setAdapter(secondLevelAdapter);
        secondLevelList.setOnGroupClickListener(new MajorAllGroupClickListener(this));
        secondLevelList.setOnChildClickListener(new MajorAllChildClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_all);
        initViews();

        // The error view attaches to the content container. The Loading state shown next stays
        // until the first matching event hides it.
        setupErrorView(findContentView(), null);

        showErrorView(ErrorType.Loading);
        // Registering before loadMajors means a result delivered at once is not missed.
        EventBus.getDefault().register(this);
        loadMajors(currentLevel, null, null);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no further event reaches this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(LoadMajorCategorizeEvent event) {
        if (event == null) {
            return;
        }
        // For example, after the top list loads, loadMajors(1, A, null) sets secondLevelName to A.
        // An event for (1, B, null) that is still in flight then fails this check and is ignored.
        if (currentLevel != event.firstLevel ||
                !AppUtils.equalsNullable(secondLevelName, event.secondLevel) ||
                !AppUtils.equalsNullable(thirdLevelName, event.thirdLevel)) {
            return;
        }

        // The loading view is hidden as soon as a matching event arrives, whatever its outcome.
        hideErrorView();
        if (event.isSuccess) {
            // 从Provider的缓存中取当前分类对应的专业列表
            loadedMajors = MajorCategorizeProvider.getInstance().getMajors(currentLevel, secondLevelName, thirdLevelName);
            // An empty result shows NoData only at the top level. For lower levels the view is
            // left as it is, with the error view already hidden.
            if (loadedMajors == null || loadedMajors.isEmpty()) {
                // 如果第一级数据为空，则显示错误提示
                if (TextUtils.isEmpty(secondLevelName)) {
                    // 如果是之前点击下一级没有数据，则不用显示空白页而应该在UI上不显示任何内容
                    showErrorView(ErrorType.NoData);
                }
            } else {
                hideErrorView();

                // The deepest non-empty name decides the branch, so a third-level answer is never
                // bound as groups.
                if (!TextUtils.isEmpty(thirdLevelName)) {
                    // 绑定第三级内容
                    thirdLevelMajors = loadedMajors;
                    // 将专业列表封装为可选中的数据
                    buildThirdLevelSelects(true);
                    // ExpandableListView - Expand并更新这一级对应的段落
                    secondLevelAdapter.setChildren(thirdLevelSelects);
                    // Expands the group whose index expandGroupIndex holds when the answer
                    // arrives.
                    secondLevelList.expandGroup(expandGroupIndex);
                } else if (!TextUtils.isEmpty(secondLevelName)) {
                    // 绑定第二级内容
                    secondLevelMajors = loadedMajors;
                    buildSecondLevelSelects(true);
                    secondLevelAdapter.setGroups(secondLevelSelects);
                } else {
                    // 绑定第一级内容
                    firstLevelMajors = loadedMajors;
                    // Marks the first category as selected.
                    buildFirstLevelSelects(true);
                    firstLevelAdapter.setMajorSelects(firstLevelSelects);

                    MajorSelect majorSelect;
                    // Only the entry marked by buildFirstLevelSelects(true), the first one, can
                    // pass the check, so at most one second-level request is issued. That call
                    // changes secondLevelName, so the top-level event just handled would no longer
                    // match.
                    for (int i = 0; i < firstLevelSelects.size(); i++) {
                        majorSelect = firstLevelSelects.get(i);
                        if (majorSelect.isSelect && majorSelect.major != null && majorSelect.major.major_name != null) {
                            // 如果专业大类被选中 - 则去加载对应专业大类的专业类
                            loadMajors(currentLevel, majorSelect.major.major_name, null);
                        }
                    }
                }
                if (currentLevel == secondLevelCode) {

                }

            }
        } else {
            // A failed lower-level load ends silently. Only a failed top-level load shows an error
            // page.
            if (!TextUtils.isEmpty(secondLevelName)) {
                if (currentLevel == secondLevelCode) {
                }
                return;
            }
            // Separates lost connectivity from other failures so the matching error page is shown.
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                showErrorView(ErrorType.NetworkNotAvailable);
            } else {
                showErrorView(ErrorType.Error);
            }
        }
    }

}

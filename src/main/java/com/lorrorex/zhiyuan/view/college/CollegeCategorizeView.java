/*
 * A filter overlay for a college list with four pages: area, a three-level major picker, college
 * type, and a combined page of area, type and tag. selectCategory shows one page's container and
 * hides the others, and the visibility listener is told on every show and hide; opening the page
 * that is already showing closes the panel instead. Majors load asynchronously: loadMajors asks
 * MajorCategorizeProvider, and the answer arrives through EventBus in onEvent, which is registered
 * only while the view is attached. moreValues is shared between the single area and type pages and
 * the combined page, and results leave through CollegeFilterListener.
 */
package com.lorrorex.zhiyuan.view.college;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.college.CollegeType;
import com.lorrorex.zhiyuan.adapter.college.CollegeTypeAdapter;
import com.lorrorex.zhiyuan.bean.LoadMajorCategorizeEvent;
import com.lorrorex.zhiyuan.model.CollegeDataProvider;
import com.lorrorex.zhiyuan.model.MajorCategorizeProvider;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.model.contact.Major;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校列表的筛选面板 (布局 college_category_view), 四页: 地区, 专业(三级), 院校类型, 更多.
 * selectCategory 打开某页, 再点同一页则收起; 选择结果经 CollegeFilterListener 回调,
 * 显示/隐藏/换页经 CollegeListChangeListener 回调.
 */
public class CollegeCategorizeView extends FrameLayout implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /** 本科专业 */
    private static final int MAJOR_FIRST_LEVEL = 1;
    /** "更多"页左侧的分类 */
    private static final int MORE_AREA = 0;
    /**
     * These indices address the combined page's left list, moreValues and moreContent alike, so
     * they must match the order in which init adds the categories.
     */
    private static final int MORE_COLLEGE_TYPE = 1;
    private static final int MORE_TAG = 2;

    private CollegeListChangeListener visibilityListener;
    private CollegeFilterListener filterListener;
    /**
     * Kept after hide, so opening the same page again after the panel has closed shows it rather
     * than toggling it shut.
     */
    private CollegeCategoryType currentType = CollegeCategoryType.AREA;

    private View areaContainer, majorContainer, collegeTypeContainer, moreContainer;
    private CollegeTypeAdapter areaAdapter, collegeTypeAdapter;
    private CollegeTypeAdapter firstMajorAdapter, secondMajorAdapter, thirdMajorAdapter;
    private CollegeTypeAdapter moreCategoryAdapter, moreContentAdapter;
    private View secondMajorContainer, thirdMajorContainer;
    private View firstLevelErrorView, secondLevelErrorView, thirdLevelErrorView;

    /**
     * Each list starts with the "unlimited" label at index 0, so adapter positions equal list
     * indices and valueAt maps position 0 to null.
     */
    private List<String> provinces = new ArrayList<String>();
    private List<String> collegeTypes = new ArrayList<String>();
    private List<String> collegeTags = new ArrayList<String>();

    /**
     * firstMajors is null both before the first load and after a failed one, and either way
     * selectCategory(MAJOR) requests it again.
     */
    private List<Major> firstMajors, secondMajors, thirdMajors;
    /**
     * The selected first- and second-level majors; onEvent compares their names with incoming
     * replies to drop answers for a level the user has left.
     */
    private Major firstMajor, secondMajor;

    /** "更多"页各分类当前选中的值, 下标同 MORE_AREA 等 */
    private String[] moreValues = new String[3];
    /**
     * Category shown on the combined page's right side, restored when that page is opened again.
     */
    private int moreCategory = MORE_AREA;
    /**
     * Set by the reset button, reported with the next confirm, and then cleared.
     */
    private boolean resetMajor = false;

    public CollegeCategorizeView(Context context) {
        super(context);
        init(context);
    }

    public CollegeCategorizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollegeCategorizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the string lists must be filled before createAdapter builds adapters from
     * them, and the combined page's content adapter starts on provinces because MORE_AREA is the
     * category first selected.
     */
    private void init(Context context) {
        // Inflating with attach true adds the layout to this frame, so the findViewById calls
        // below search the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.college_category_view, this, true);
        // 点击面板外的半透明区域收起面板
        setOnClickListener(this);

        areaContainer = findViewById(R.id.area_container);
        majorContainer = findViewById(R.id.major_container);
        collegeTypeContainer = findViewById(R.id.college_type_container);
        moreContainer = findViewById(R.id.more_container);

        String unlimited = context.getString(R.string.category_unlimited);
        provinces.add(unlimited);
        // A null province list leaves only the "unlimited" entry.
        List<String> loaded = SchoolDataProvider.getInstance().loadProvinces(context);
        if (loaded != null) {
            provinces.addAll(loaded);
        }
        collegeTypes.add(unlimited);
        collegeTypes.addAll(CollegeDataProvider.getInstance().loadCollegeTypes(context));
        collegeTags.add(unlimited);
        collegeTags.addAll(CollegeDataProvider.getInstance().loadCollegeTags(context));

        areaAdapter = createAdapter(R.id.area_listview, provinces);
        collegeTypeAdapter = createAdapter(R.id.college_type_listview, collegeTypes);

        // The major adapters start empty; onEvent fills them when replies arrive.
        firstMajorAdapter = createAdapter(R.id.major_first_level_listview, null);
        secondMajorAdapter = createAdapter(R.id.major_second_level_listview, null);
        thirdMajorAdapter = createAdapter(R.id.major_third_level_listview, null);
        secondMajorContainer = findViewById(R.id.major_second_container);
        thirdMajorContainer = findViewById(R.id.major_third_container);
        firstLevelErrorView = findViewById(R.id.first_level_error_view);
        secondLevelErrorView = findViewById(R.id.second_level_error_view);
        thirdLevelErrorView = findViewById(R.id.third_level_error_view);
        // Only the first-level error view is clickable, and a click retries the top-level load.
        firstLevelErrorView.setOnClickListener(this);
        findViewById(R.id.major_ok).setOnClickListener(this);

        List<String> categories = new ArrayList<String>();
        categories.add(context.getString(R.string.area));
        categories.add(context.getString(R.string.college_type));
        categories.add(context.getString(R.string.category_college_tag));
        moreCategoryAdapter = createAdapter(R.id.category_type_listview, categories);
        // The combined page opens with the area category highlighted.
        moreCategoryAdapter.setSelectedType((CollegeType) moreCategoryAdapter.getItem(MORE_AREA));
        moreContentAdapter = createAdapter(R.id.category_type_content_listview, provinces);
        findViewById(R.id.category_reset).setOnClickListener(this);
        findViewById(R.id.category_ok).setOnClickListener(this);

        // The panel stays hidden until selectCategory opens a page.
        setVisibility(View.GONE);
    }

    /**
     * Every list in the panel shares this view as its item click listener, and onItemClick tells
     * them apart by the ListView's id.
     */
    private CollegeTypeAdapter createAdapter(int listViewId, List<String> names) {
        CollegeTypeAdapter adapter = new CollegeTypeAdapter(getContext());
        adapter.setSelectedBackground(Color.WHITE);
        adapter.setTypes(toTypes(names));
        ListView listView = (ListView) findViewById(listViewId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return adapter;
    }

    /**
     * Ids equal list positions; for example, names "unlimited", "X", "Y" become items with ids 0,
     * 1 and 2, so a clicked position indexes both the adapter and the source list.
     */
    private static List<CollegeType> toTypes(List<String> names) {
        List<CollegeType> types = new ArrayList<CollegeType>();
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                types.add(new CollegeType(i, names.get(i)));
            }
        }
        return types;
    }

    private static List<String> toNames(List<Major> majors) {
        List<String> names = new ArrayList<String>();
        if (majors != null) {
            for (Major major : majors) {
                names.add(major.major_name);
            }
        }
        return names;
    }

    public void setOnViewVisibilityChangedListener(CollegeListChangeListener listener) {
        visibilityListener = listener;
    }

    public void setCategoryTypeListener(CollegeFilterListener listener) {
        filterListener = listener;
    }

    public CollegeCategoryType getCurrentSelectPageType() {
        return currentType;
    }

    /**
     * 打开 type 对应的页; 该页已打开时收起面板
     */
    public void selectCategory(CollegeCategoryType type) {
        // Closing only when the same page is visible makes a header tab act as a toggle; a
        // different page swaps content without closing.
        if (getVisibility() == View.VISIBLE && type == currentType) {
            hide();
            return;
        }
        currentType = type;
        areaContainer.setVisibility(type == CollegeCategoryType.AREA ? View.VISIBLE : View.GONE);
        majorContainer.setVisibility(type == CollegeCategoryType.MAJOR ? View.VISIBLE : View.GONE);
        collegeTypeContainer.setVisibility(type == CollegeCategoryType.COLLEGE_TYPE ? View.VISIBLE : View.GONE);
        moreContainer.setVisibility(type == CollegeCategoryType.SHAIXUAN ? View.VISIBLE : View.GONE);
        // The first level is requested only when nothing is cached, which includes after a failed
        // load; deeper levels are requested by item clicks.
        if (type == CollegeCategoryType.MAJOR && firstMajors == null) {
            loadMajors(null, null);
        } else if (type == CollegeCategoryType.SHAIXUAN) {
            // Rebuilds the combined page from moreValues, which the single area or type pages may
            // have changed in the meantime.
            showMoreCategory(moreCategory);
        }
        setVisibility(View.VISIBLE);
        notifyChanged();
    }

    /**
     * Notifies with currentType even though the panel is now hidden, so receivers must check
     * visibility to tell a hide from a show.
     */
    public void hide() {
        setVisibility(View.GONE);
        notifyChanged();
    }

    private void notifyChanged() {
        if (visibilityListener != null) {
            visibilityListener.onCategoryChanged(currentType);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering the same subscriber twice when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops major replies from reaching a view that is no longer in a
        // window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * 按已选的上级加载下一级专业; 结果由 onEvent(LoadMajorCategorizeEvent) 收到
     */
    private void loadMajors(String secondLevel, String thirdLevel) {
        // Requests are keyed by three levels, the first always MAJOR_FIRST_LEVEL; passing the
        // selected first-level name fetches its children, and passing both names fetches the third
        // level.
        MajorCategorizeProvider.getInstance().loadMajor(MAJOR_FIRST_LEVEL, secondLevel, thirdLevel);
    }

    /**
     * Which list a reply fills depends on the names it carries: no secondLevel means the top list,
     * no thirdLevel the second list, and otherwise the third. A failed reply stores null and shows
     * that level's error view.
     */
    public void onEvent(LoadMajorCategorizeEvent event) {
        // Replies for any other first level are ignored.
        if (event == null || event.firstLevel != MAJOR_FIRST_LEVEL) {
            return;
        }
        List<Major> majors = event.isSuccess ? MajorCategorizeProvider.getInstance()
                .getMajors(event.firstLevel, event.secondLevel, event.thirdLevel) : null;
        if (TextUtils.isEmpty(event.secondLevel)) {
            firstMajors = majors;
            firstMajorAdapter.setTypes(toTypes(toNames(majors)));
            firstLevelErrorView.setVisibility(majors == null ? View.VISIBLE : View.GONE);
        } else if (TextUtils.isEmpty(event.thirdLevel)) {
            // A late reply for a first-level item the user has since moved away from is dropped,
            // so it cannot overwrite the newer list.
            if (firstMajor == null || !event.secondLevel.equals(firstMajor.major_name)) {
                return;
            }
            secondMajors = majors;
            secondMajorAdapter.setTypes(toTypes(toNames(majors)));
            secondLevelErrorView.setVisibility(majors == null ? View.VISIBLE : View.GONE);
        } else {
            if (secondMajor == null || !event.thirdLevel.equals(secondMajor.major_name)) {
                return;
            }
            thirdMajors = majors;
            thirdMajorAdapter.setTypes(toTypes(toNames(majors)));
            thirdLevelErrorView.setVisibility(majors == null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * For example, position 0 gives null, which means no filter, and position 2 gives
     * names.get(2).
     */
    private static String valueAt(List<String> names, int position) {
        // 第一项是"不限", 代表不筛选
        return position <= 0 ? null : names.get(position);
    }

    /**
     * 选中 names 中与 value 相同的一项; value 为空时选中"不限"
     */
    private static void selectValue(CollegeTypeAdapter adapter, List<String> names, String value) {
        // A value missing from names gives indexOf -1, and the adapter then has no selected item
        // at all.
        int position = value == null ? 0 : names.indexOf(value);
        adapter.setSelectedType(position < 0 ? null : (CollegeType) adapter.getItem(position));
    }

    /**
     * Any index other than the type and tag indices falls back to provinces.
     */
    private List<String> moreContent(int category) {
        if (category == MORE_COLLEGE_TYPE) {
            return collegeTypes;
        } else if (category == MORE_TAG) {
            return collegeTags;
        }
        return provinces;
    }

    /**
     * Resetting the right list's items also loses its selection, so selectValue marks the stored
     * choice for that category again.
     */
    private void showMoreCategory(int category) {
        moreCategory = category;
        moreCategoryAdapter.setSelectedType((CollegeType) moreCategoryAdapter.getItem(category));
        List<String> names = moreContent(category);
        moreContentAdapter.setTypes(toTypes(names));
        selectValue(moreContentAdapter, names, moreValues[category]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.area_listview:
                areaAdapter.setSelectedType((CollegeType) areaAdapter.getItem(position));
                // "更多"页的地区与此保持一致
                moreValues[MORE_AREA] = valueAt(provinces, position);
                // hide runs before the callback, so the listener already sees the panel closed.
                hide();
                if (filterListener != null) {
                    filterListener.onProvinceSelected(valueAt(provinces, position));
                }
                break;
            case R.id.college_type_listview:
                collegeTypeAdapter.setSelectedType((CollegeType) collegeTypeAdapter.getItem(position));
                // Keeps the combined page's type choice in step, as the area case does.
                moreValues[MORE_COLLEGE_TYPE] = valueAt(collegeTypes, position);
                hide();
                if (filterListener != null) {
                    filterListener.onCollegeTypeSelected(valueAt(collegeTypes, position));
                }
                break;
            case R.id.major_first_level_listview:
                firstMajorAdapter.setSelectedType((CollegeType) firstMajorAdapter.getItem(position));
                // Positions line up with firstMajors because onEvent built the adapter from that
                // same list.
                firstMajor = firstMajors.get(position);
                // A new first level discards all deeper state and empties the lower lists before
                // asking for children, so stale items cannot be picked while the reply is pending.
                secondMajor = null;
                secondMajors = null;
                thirdMajors = null;
                secondMajorAdapter.setTypes(new ArrayList<CollegeType>());
                secondMajorAdapter.setSelectedType(null);
                thirdMajorAdapter.setTypes(new ArrayList<CollegeType>());
                thirdMajorAdapter.setSelectedType(null);
                secondMajorContainer.setVisibility(View.VISIBLE);
                thirdMajorContainer.setVisibility(View.GONE);
                loadMajors(firstMajor.major_name, null);
                break;
            case R.id.major_second_level_listview:
                secondMajorAdapter.setSelectedType((CollegeType) secondMajorAdapter.getItem(position));
                // Only the third level is cleared here; the first-level choice stays.
                secondMajor = secondMajors.get(position);
                thirdMajors = null;
                thirdMajorAdapter.setTypes(new ArrayList<CollegeType>());
                thirdMajorAdapter.setSelectedType(null);
                thirdMajorContainer.setVisibility(View.VISIBLE);
                loadMajors(firstMajor.major_name, secondMajor.major_name);
                break;
            case R.id.major_third_level_listview:
                thirdMajorAdapter.setSelectedType((CollegeType) thirdMajorAdapter.getItem(position));
                hide();
                if (filterListener != null) {
                    // A third-level pick is reported at once with level 3, without pressing the OK
                    // button.
                    filterListener.onMajorSelected(thirdMajors.get(position), 3);
                }
                break;
            case R.id.category_type_listview:
                // The left list's position doubles as the category index.
                showMoreCategory(position);
                break;
            case R.id.category_type_content_listview:
                // This only stores the value; nothing is reported until category_ok.
                moreValues[moreCategory] = valueAt(moreContent(moreCategory), position);
                moreContentAdapter.setSelectedType((CollegeType) moreContentAdapter.getItem(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.major_ok:
                // 确定时以选到的最深一级为准: 专业类 2, 门类 1, 都没选则清空专业
                hide();
                if (filterListener != null) {
                    // The second level wins over the first, so a user who picked both gets level
                    // 2.
                    if (secondMajor != null) {
                        filterListener.onMajorSelected(secondMajor, 2);
                    } else if (firstMajor != null) {
                        filterListener.onMajorSelected(firstMajor, 1);
                    } else {
                        filterListener.onMajorSelected(null, 0);
                    }
                }
                break;
            case R.id.first_level_error_view:
                loadMajors(null, null);
                break;
            case R.id.category_reset:
                // A fresh array resets every category to null, meaning unlimited; showMoreCategory
                // redraws the current category, and the others redraw when they are selected.
                moreValues = new String[3];
                resetMajor = true;
                showMoreCategory(moreCategory);
                break;
            case R.id.category_ok:
                // Copies the combined page's area and type back to the single pages so both show
                // the same choice; tags have no single page.
                selectValue(areaAdapter, provinces, moreValues[MORE_AREA]);
                selectValue(collegeTypeAdapter, collegeTypes, moreValues[MORE_COLLEGE_TYPE]);
                hide();
                if (filterListener != null) {
                    filterListener.onFilterChanged(moreValues[MORE_AREA], moreValues[MORE_TAG],
                            moreValues[MORE_COLLEGE_TYPE], resetMajor);
                }
                // Cleared after reporting so that a later confirm without reset does not clear the
                // major again.
                resetMajor = false;
                break;
            default:
                // 面板外的区域
                if (v == this) {
                    hide();
                }
                break;
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of ranked colleges for one event key, on top of
 * RefreshLoadMoreListFragment. Loads go through the CollegeRakingListModel singleton under that
 * key. Completion and error events are filtered by the same key, and the data is then read back
 * from the model. Refresh events stop the pull animation, and load-more events set whether more
 * pages remain by comparing the total count with the loaded count. Tapping a school opens its
 * detail screen.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.college.CollegeRankingAdapter;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.CollegeRakingListModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingListData;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingListData.School;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import java.util.ArrayList;
import java.util.List;

public class CollegeRakingFragment extends
        RefreshLoadMoreListFragment<CollegeRakingListData> {

    private CollegeRankingAdapter schoolAdapter;
    private String title;

    /**
     * Keys both the model's data and the events this fragment accepts; events arrive for other
     * keys too and are dropped by comparing with this value.
     */
    String eventKey;

    private boolean firstRefresh = true;
    private List<School> schools = new ArrayList<School>();

    /**
     * Title and key are stored both on the fields and in the arguments bundle. A fragment the
     * framework re-creates through its no-arg constructor has null fields, and onCreateView then
     * restores them from the bundle.
     */
    public static CollegeRakingFragment newInstance(String title,
                                                    String eventKey) {
        CollegeRakingFragment rawFragment = new CollegeRakingFragment();
        rawFragment.title = title;
        rawFragment.eventKey = eventKey;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("eventKey", eventKey);
        rawFragment.setArguments(args);
        return rawFragment;
    }

    /**
     * Keeps a reference to the shown list in schools and makes the list visible again after an
     * earlier error state hid it.
     */
    private void showSchools(CollegeRakingListData data) {
        hideError();
        listView.setVisibility(View.VISIBLE);
        schoolAdapter.setSchoolsWithMode(data.getSchools(), true, 5);
        schools = data.getSchools();
    }

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater,
                                          ViewGroup container, Bundle savedInstanceState) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_college_raking,
                container, false);

    }

    @Override
    protected ViewGroup wrapView(ViewGroup contentContainer) {
        return (ViewGroup) contentContainer
                .findViewById(R.id.content_container);
    }

    /**
     * Asks the model to refresh this key's data before running the base reload.
     */
    @Override
    public void onReload() {
        CollegeRakingListModel.getInstance().loadData(getEventKey(), true);
        super.onReload();
    }

    @Override
    protected void loadMore() {
        CollegeRakingListModel.getInstance().loadDataMore(getEventKey());
    }

    @Override
    protected int getListViewId() {
        return R.id.college_raking_listView;
    }

    /**
     * Returns the field that setupAdapter fills, so it yields null until setupAdapter has run.
     */
    @Override
    protected BaseAdapter createAdapter() {
        return schoolAdapter;
    }

    @Override
    protected void setupAdapter() {
        schoolAdapter = new CollegeRankingAdapter(getHostActivity());
        // Sets the list's footer texts for the loading state and for the state when no more items
        // remain.
        listView.setLoadingAndEmptyText("正在刷新大学...", "已经没有大学咯");
        listView.setAdapter(schoolAdapter);
    }

    @Override
    protected ModelBase<CollegeRakingListData> getModel() {
        return CollegeRakingListModel.getInstance();
    }

    @Override
    protected void initViews() {

    }

    /**
     * Always false, so this list does not start from cached data.
     */
    @Override
    protected boolean shouldLoadFromCache() {
        return false;
    }

    @Override
    protected int getErrorTopMargin() {
        return 0;
    }

    @Override
    protected String getEventKey() {
        return eventKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restores the key only when the fields are empty, which is the case after re-creation
        // without newInstance.
        if (eventKey == null && getArguments() != null) {
            title = getArguments().getString("title");
            eventKey = getArguments().getString("eventKey");
        }
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        // listView is used only after super.onCreateView, because it is available only after that
        // call.
        listView.setLoadMoreListener(new CollegeRakingLoadListener(this));
        return rootView;
    }


    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        // Events for other keys, or events arriving before a key is known, are ignored.
        if (event == null || getEventKey() == null
                || !getEventKey().equals(event.getEventKey())) {
            return;
        }
        CollegeRakingListData data = CollegeRakingListModel.getInstance().getData(getEventKey());
        // When handleStatus returns true, the loaded data counts as a failure: the list is
        // scrolled to the top and hidden, and the network error view is shown.
        if (data != null && CommonResponseHandler.handleStatus(listView.getContext(), data.getStatus(), data.getErrorInfo())) {
            listView.smoothScrollToPosition(0);
            listView.setVisibility(View.INVISIBLE);
            showError(ErrorType.NetworkNotAvailable);
            return;
        }
        switch (event.getType()) {
            case LoadMore:
                // 1 means more pages remain. For example, totalCount 50 with currentSize 20 gives
                // 1, while 50 and 50, or null data, give 0.
                listView.setHas(data != null
                        && data.getTotalCount() > data.getCurrentSize() ? 1 : 0);
                break;
            case Refresh:
                listView.stopRefresh();
                break;
        }
        // Non-empty data is shown whatever the load type. Cached data shown while offline also
        // raises a toast; empty or null data hides the list and shows the no-data view.
        if (data != null && data.getSchools() != null
                && data.getSchools().size() > 0) {
            showSchools(data);
            if (event.getType() == LoadDataType.LoadFromCache
                    && !NetworkUtil.isNetworkAvailable(getHostActivity())) {
                showMessageWithType(R.string.no_internet_available,
                        ToastType.ERROR);
            }
            if (event.getType() == LoadDataType.Refresh) {
                if (!firstRefresh) {
                }
                firstRefresh = false;
            }
        } else {
            listView.smoothScrollToPosition(0);
            listView.setVisibility(View.INVISIBLE);
            showError(ErrorType.NoData);
        }
    }

    @Override
    public void onEvent(LoadDataErrorEvent event) {
        // Also returns when listView is null, so an error arriving before the views exist is
        // dropped.
        if (event == null || getEventKey() == null
                || !getEventKey().equals(event.getEventKey())
                || listView == null) {
            return;
        }
        CollegeRakingListData data = CollegeRakingListModel.getInstance()
                .getData(getEventKey());
        switch (event.getType()) {
            case LoadFromCache:
                // A failed cache load only clears the base class's fromCache flag.
                fromCache = false;
                break;
            case LoadMore:
                listView.setHas(data != null
                        && data.getTotalCount() > data.getCurrentSize() ? 1 : 0);
                if (!NetworkUtil.isNetworkAvailable(getHostActivity())) {
                    showMessageWithType(R.string.no_internet_available,
                            ToastType.ERROR);
                }
                break;
            case Refresh:
                listView.stopRefresh();
                // A failed refresh keeps showing already loaded schools, with a toast if offline.
                // With nothing loaded, the error view shows the offline message when there is no
                // network and a general error otherwise.
                if (data != null && data.getCurrentSize() > 0) {
                    showSchools(data);
                    if (!NetworkUtil.isNetworkAvailable(getHostActivity())) {
                        showMessageWithType(R.string.no_internet_available,
                                ToastType.ERROR);
                    }
                } else {
                    if (!NetworkUtil.isNetworkAvailable(getHostActivity())) {
                        showError(ErrorType.NetworkNotAvailable);
                    } else {
                        showError(ErrorType.Error);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is fetched through the parent's adapter, and anything that is not a School,
        // such as a null item, is ignored.
        Object object = parent.getAdapter().getItem(position);
        if (object == null || !(object instanceof School)) {
            return;
        }
        School school = (School) object;
        AppNavigator.openCollegeDetail(getHostActivity(), null,
                school.school_id, false);
    }
}

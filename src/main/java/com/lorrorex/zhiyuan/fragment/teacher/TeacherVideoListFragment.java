/*
 * Lists a teacher's course videos in a pull-to-refresh, load-more list backed by the
 * TeacherVideoListModel singleton. The class's simple name is the event key: it is written into
 * the model before loads, and completion, error and refresh events are acted on only when their
 * key matches. Completed loads update paging or end the refresh, then hand the videos to the
 * CourseAdapter. Signing in or out resets the model and reloads.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.adapter.teacher.CourseAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.TeacherVideoListModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Course;
import com.lorrorex.zhiyuan.model.contact.VideoListData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

/**
 * 老师视频列表
 */
public class TeacherVideoListFragment extends RefreshLoadMoreListFragment<VideoListData> {

    private CourseAdapter adapter;
    private HeadBar headBar;

    /**
     * A LoadMore failure sets the footer flag from hasMore (1 or 0) and shows an offline toast,
     * keeping the rows. A Refresh failure with no data shows a full error view,
     * NetworkNotAvailable when offline and Error otherwise; with data present the error view is
     * hidden and shown again only when offline.
     */
    @Override
    public void onEvent(LoadDataErrorEvent event) {
        if (null != event && event.getEventKey().equals(getEventKey())) {
            switch (event.getType()) {
                case LoadMore:
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                        showToast(R.string.no_internet_available, ToastType.ERROR);
                    }
                    break;
                case Refresh:
                    listView.onRefreshComplete();
                    if (getModel() == null || getModel().getResult() == null || getModel().isEmpty()) {
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                            showError(ErrorType.NetworkNotAvailable);
                        } else
                            showError(ErrorType.Error);
                    } else {
                        hideError();
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                            showError(ErrorType.NetworkNotAvailable);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        if (null != event && getEventKey().equals(event.getEventKey())) {
            // If the shared status handler deals with the reply's status, the network error view
            // is shown and the method returns before touching the list or adapter.
            if (getModel() != null && getModel().getResult() != null && CommonResponseHandler.handleStatus(getHostActivity(), getModel().getResult().getStatus(), getModel()
                    .getResult().getErrorInfo())) {
                showError(ErrorType.NetworkNotAvailable);
                return;
            }
            switch (event.getType()) {
                case LoadMore:
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    break;
                case Refresh:
                    listView.onRefreshComplete();
                    // A refresh with no result, a null video list or zero videos shows the NoData
                    // view; otherwise the error view is hidden.
                    if (getModel().getResult() == null || getModel().getResult().getVideos() == null || getModel().getResult().getVideos().size() <= 0) {
                        showError(ErrorType.NoData);
                    } else
                        hideError();
                    break;
            }

            // The adapter only receives a non-empty video list, so an empty refresh leaves the
            // earlier rows in the adapter.
            if (getModel().getResult() != null && getModel().getResult().getVideos() != null && getModel().getResult().getVideos().size() > 0) {
                adapter.setCourses(getModel().getResult().getVideos());
                // After a refresh the list jumps back to the first row; a load-more keeps the
                // scroll position.
                if (event.getType() == LoadDataType.Refresh) {
                    listView.setSelection(0);
                }
            }
        }
    }

    /**
     * Sign-in and sign-out both call reloadList, which resets the model rather than only reloading
     * it.
     */
    public void onEvent(SignInEvent event) {
        if (null != event)
            reloadList();
    }

    public void onEvent(SignOutEvent event) {
        if (null != event)
            reloadList();
    }

    /**
     * A refresh request is accepted only when its key is this class's simple name; unlike
     * reloadList, it reloads without resetting the model.
     */
    public void onEvent(RefreshDataEvent event) {
        if (null != event && TeacherVideoListFragment.class.getSimpleName().equals(event.getEventKey())) {
            showError(ErrorType.Loading);
            TeacherVideoListModel.getInstance().setEventKey(getEventKey());
            onReload();
        }
    }

    /**
     * Only Course items open anything; the tapped course's video_title and url are passed to the
     * custom web view.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null) {
            if (obj instanceof Course) {
                Course course = (Course) obj;
                AppNavigator.openCustomWebView(getActivity(), course.video_title, course.url, false, false);
            }
        }
    }

    /**
     * Redraws the rows each time the fragment resumes, and skips this if setupAdapter has not run
     * yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_teacher_videolistfragment, null);
        onContentViewCreated(mainView);
        return mainView;
    }

    /**
     * Empty hook that receives the inflated layout before it is returned.
     */
    protected void onContentViewCreated(View view) {
    }

    /**
     * Without a host activity no params are made and null is returned; otherwise the list fills
     * its parent below a top margin equal to the shared head bar height.
     */
    @Override
    protected ViewGroup.LayoutParams createLayoutParams() {
        ViewGroup.LayoutParams layoutParams;
        if (getHostActivity() == null) {
            layoutParams = null;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = getHostActivity().getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
        }
        return layoutParams;
    }

    @Override
    protected int getListViewId() {
        return R.id.teacher_video_listview;
    }

    /**
     * Returns the adapter field that setupAdapter creates, so it is null if called before
     * setupAdapter.
     */
    @Override
    protected BaseAdapter createAdapter() {
        return getVideoAdapter();
    }

    @Override
    protected void setupAdapter() {
        // The adapter is created once and reused, while the pull labels and the adapter are set on
        // the list view on every setup.
        if (adapter == null) {
            adapter = new CourseAdapter(getHostActivity());
        }
        listView.setRefreshTexts(getHostActivity().getString(R.string.teacher_course_pull_init_label), getHostActivity().getString(R.string.teacher_course_pull_refresh_label));
        listView.setAdapter(adapter);
    }

    @Override
    protected ModelBase<VideoListData> getModel() {
        return TeacherVideoListModel.getInstance();
    }

    /**
     * Writes this fragment's key into the model so that the model's load events match the onEvent
     * handlers.
     */
    @Override
    protected void initViews() {
        TeacherVideoListModel.getInstance().setEventKey(getEventKey());
    }

    @Override
    protected boolean shouldLoadFromCache() {
        return false;
    }

    @Override
    protected String getEventKey() {
        return TeacherVideoListFragment.class.getSimpleName();
    }

    /**
     * Resets the model, shows the loading view, then sets the event key; the key is set after the
     * reset so it applies to the model as it stands once reset.
     */
    private void reloadList() {
        TeacherVideoListModel.reset();
        showError(ErrorType.Loading);
        TeacherVideoListModel.getInstance().setEventKey(getEventKey());
        onReload();
    }

    protected BaseSingleAdapter<Course> getVideoAdapter() {
        return adapter;
    }
}

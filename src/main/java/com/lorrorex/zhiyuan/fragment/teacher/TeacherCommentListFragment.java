/*
 * Lists the comments on one teacher with pull-to-refresh and load-more, driven by the shared
 * TeacherCommentModel singleton and event callbacks. onCreate reads the selected teacher from
 * GlobalData, and initViews tags the model with that teacher's id and this screen's event key.
 * Results come back as LoadDataCompletedEvent or LoadDataErrorEvent, which are ignored unless
 * their key matches getEventKey. Completed loads switch the error overlay and feed the comments to
 * the adapter, while failures choose between network, generic-error and toast feedback. Sign-in,
 * sign-out and matching refresh events reload the list behind a loading overlay.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.teacher.TeacherCommentAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.TeacherCommentModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherCommentInfoData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

public class TeacherCommentListFragment extends RefreshLoadMoreListFragment<TeacherCommentInfoData> {

    /**
     * Created lazily in setupAdapter and then reused; createAdapter hands back whatever instance
     * is held at that moment.
     */
    TeacherCommentAdapter commentAdapter;

    private Teacher teacher;

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_teacher_teachercommentfragment, null);

        initHeadBar(root);

        return root;
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams() {
        ViewGroup.LayoutParams params = null;
        // Without a host activity there are no resources to read the head-bar height from, so null
        // is returned.
        if (getHostActivity() == null) {
            return null;
        } else {
            // Fills the parent, pushed down by the shared head-bar height so the list starts below
            // the bar.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) params).topMargin = getHostActivity().getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
        }
        return params;
    }

    @Override
    protected int getListViewId() {
        return R.id.teacher_comment_listview;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return commentAdapter;
    }

    @Override
    protected void setupAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new TeacherCommentAdapter(getActivity());
            commentAdapter.setShowAllLines(true);
        }
        listView.setAdapter(commentAdapter);
    }

    @Override
    protected ModelBase<TeacherCommentInfoData> getModel() {
        return TeacherCommentModel.getInstance();
    }

    @Override
    protected void initViews() {
        // The model is a singleton, so the teacher id and event key are set on it here; with no
        // teacher the model keeps whatever it held before.
        if (this.teacher != null) {
            TeacherCommentModel.getInstance().setTeacherId(teacher.teacher_id);
            TeacherCommentModel.getInstance().setEventKey(getEventKey());
        }
    }

    @Override
    protected boolean shouldLoadFromCache() {
        return false;
    }

    @Override
    protected String getEventKey() {
        // The simple class name is the key compared against every load, error and refresh event.
        return TeacherCommentListFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teacher = GlobalData.getInstance().getSelectedTeacher();
        if (teacher == null) {
            getActivity().finish();
        }
    }

    public void onEvent(RefreshDataEvent event) {
        if (event == null || !getEventKey().equals(event.getEventKey())) {
            return;
        }
        refreshData();
    }

    /**
     * Sign-in and sign-out events have no key check, so any such event reloads the list.
     */
    public void onEvent(SignInEvent event) {
        if (event == null) {
            return;
        }
        refreshData();
    }

    public void onEvent(SignOutEvent event) {
        if (event == null) {
            return;
        }
        refreshData();
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        if (event == null || !getEventKey().equals(event.getEventKey())) {
            return;
        }

        // When CommonResponseHandler.handleStatus returns true for the result's status and error
        // info, the network-unavailable overlay is shown and the rest of this handler is skipped.
        if (getModel() != null && getModel().getResult() != null
                && CommonResponseHandler.handleStatus(getHostActivity(), getModel().getResult().getStatus(), getModel().getResult().getErrorInfo())) {
            showError(ErrorType.NetworkNotAvailable);
            return;
        }

        switch (event.getType()) {
            case Refresh:
                listView.finishRefresh();
                // A refresh with a null result, null comments or an empty list, for example zero
                // comments, shows the no-data overlay.
                if (getModel().getResult() == null || getModel().getResult().getComments() == null || getModel().getResult().getComments().size() <= 0) {
                    showError(ErrorType.NoData);
                } else {
                    hideError();
                }
                break;
            case LoadMore:
                // setHas receives 1 when the model reports more pages and 0 otherwise.
                listView.setHas(getModel().hasMore() ? 1 : 0);
                break;
            default:
                break;
        }

        // The adapter is only updated with a non-empty list, so after an empty refresh it keeps
        // the comments it already had.
        if (getModel().getResult() != null && getModel().getResult().getComments() != null && getModel().getResult().getComments().size() > 0) {
            commentAdapter.setComments(getModel().getResult().getComments());
        }
    }

    @Override
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || !event.getEventKey().equals(getEventKey())) {
            return;
        }

        switch (event.getType()) {
            case Refresh:
                listView.finishRefresh();
                // If nothing is loaded yet, the error overlay replaces the list: it shows the
                // network state when offline and a generic error otherwise. If comments are
                // already shown, they stay visible unless the device is offline.
                if (getModel() == null || getModel().getResult() == null || getModel().isEmpty()) {
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                        showError(ErrorType.NetworkNotAvailable);
                    } else {
                        showError(ErrorType.Error);
                    }
                } else {
                    hideError();
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                        showError(ErrorType.NetworkNotAvailable);
                    }
                }
                break;
            case LoadMore:
                listView.setHas(getModel().hasMore() ? 1 : 0);
                // A failed page load keeps the list as it is and only shows a toast when the
                // device is offline.
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showMessage(R.string.no_internet_available, ToastType.ERROR);
                }
                break;
            default:
                break;
        }
    }

    private void refreshData() {
        showError(ErrorType.Loading);
        // The key is written to the singleton again before onReload, so the resulting events carry
        // this screen's key and pass the filters above.
        TeacherCommentModel.getInstance().setEventKey(getEventKey());
        onReload();
    }

    private HeadBar headBar;
    private OnHeadBarClickListener headBarListener = new CommentHeadBarListener(this);

    private void initHeadBar(ViewGroup root) {
        headBar = (HeadBar) root.findViewById(R.id.header_container);
        headBar.setOnHeadBarClickListener(headBarListener);
    }

    private void reloadWithDelay() {
        try {
            showError(ErrorType.Loading);
            // After 3000 ms the application handler runs a CommentListFakeLoader for this
            // fragment; the loading overlay is shown in the meantime.
            ZhiyuanApplication.getHandler().postDelayed(new CommentListFakeLoader(this), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

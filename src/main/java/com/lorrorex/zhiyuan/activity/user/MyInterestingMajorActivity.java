/*
 * Lists the signed-in user's followed majors from the shared FollowMajorsListModel singleton. A
 * tap opens a major's detail page and a long press offers to unfollow it. Loading goes through
 * loadData only for a signed-in user. Completion arrives as a LoadDataCompletedEvent filtered by
 * this screen's event key and is copied into majorAdapter. EventBus handlers reload on sign-in and
 * sign-out, edit the adapter in place on follow changes, and reload on a RefreshDataEvent when the
 * model holds no majors.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.major.MajorListAdapter;
import com.lorrorex.zhiyuan.bean.MajorChangeFollowedEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.model.FollowMajorsListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorListData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import de.greenrobot.event.EventBus;

public class MyInterestingMajorActivity extends RefreshLoadMoreListActivity<MajorListData>
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Created once in initAdapter. Event and click handlers check it for null so that events
     * arriving earlier are ignored.
     */
    MajorListAdapter majorAdapter;

    /**
     * For a signed-out user nothing is fetched and the not-available error state is shown. A
     * SignInEvent calls this again.
     */
    @Override protected void loadData() {
        if (!SignInUser.getInstance().isSignIn()) {
            showLoadState(ErrorType.NetworkNotAvailable);
        } else {
            super.loadData();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_interestingmajor;
    }

    /**
     * errorView and listView are used without null checks, so they must exist once
     * super.onCreate returns.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonResponseHandler.dismissDialog();
        // The loading state stays until a completion event swaps it for data, the empty view or an
        // error.
        showLoadState(ErrorType.Loading);
        errorView.setEmptyDataImageResId(R.drawable.setting_attention_add_btn_selector);
        errorView.setEmptyDataResId(R.string.mylexue_myfollow_major_empty);

        errorView.setOnNoDataClickListener(new MajorNoDataClickListener(this));

        errorView.setErrorListener(new MajorErrorClickListener(this));

        listView.init();
        // Long presses open the unfollow dialog handled below.
        listView.setOnItemLongClickListener(this);

    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (majorAdapter != null) {
            // The item is looked up through listView's adapter at the clicked position. A null
            // item is ignored.
            Major major = (Major) listView.getAdapter().getItem(position);
            if (major != null) {

                AppNavigator.openMajorDetailNew(MyInterestingMajorActivity.this, major.major_id, false);

            }
        }
    }

    /**
     * Always returns true, which consumes the long press whether or not a dialog was shown.
     */
    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (majorAdapter != null) {
            Major major = (Major) listView.getAdapter().getItem(position);
            if (major != null) {
                // The first option unfollows and the second only closes the dialog. The listener
                // gets the position and row view to act on.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setItems(new String[] { "取消关注", "取消" },
                                new UnfollowMajorClickListener(this, position, view)).create();
                dialog.show();
            }
        }
        return true;
    }

    public void onEvent(SignInEvent event) {
        loadData();
    }

    public void onEvent(SignOutEvent event) {
        if (event != null) {
            loadData();
        }
    }

    /**
     * 收藏专业了，需要更新
     */
    public void onEvent(MajorChangeFollowedEvent event) {
        if (majorAdapter != null) {
            if (event.followed) {
                majorAdapter.addMajor(event.major);
            } else {
                // An unfollow removes by major_id, so the event's major object does not need to be
                // the adapter's instance.
                majorAdapter.removeMajorById(event.major.major_id);
            }
            // When the last major was removed locally, it posts a refresh if more pages exist and
            // shows the empty state otherwise.
            if (majorAdapter.getCount() == 0) {
                if (getModel().hasMore()) {
                    // The handler below reloads only if the model's own result has no majors.
                    EventBus.getDefault().post(RefreshDataEvent.build(getEventKey()));
                } else {
                    showLoadState(ErrorType.NoData);
                }
            } else {
                hideErrorView();
            }
        }
    }

    public void onEvent(RefreshDataEvent event) {
        // Handles only events keyed with this class's simple name, which matches getEventKey.
        if (event != null && event.getEventKey() != null && getClass().getSimpleName().equals(event.getEventKey())) {
            if ((getModel().getResult() == null || getModel().getResult().majors == null
                    || getModel().getResult().majors.size() <= 0)) {
                showLoadState(ErrorType.Loading);
                // Points the shared model's event key back at this screen so the completion event
                // passes the key filter.
                FollowMajorsListModel.getInstance().setEventKey(getEventKey());
                loadData();
            }
        }
    }

    @Override public void onEvent(LoadDataCompletedEvent event) {
        if (event != null && getEventKey() != null && getEventKey().equals(event.getEventKey())) {
            // Cache loads skip the status check. For other loads, a true result from handleStatus
            // counts as a failure and shows the not-available state, with no binding.
            if (getModel() != null && getModel().getResult() != null && event.getType() != LoadDataType.LoadFromCache
                    && CommonResponseHandler.handleStatus(MyInterestingMajorActivity.this, getModel().getResult().getStatus(),
                    getModel().getResult().getErrorInfo())) {
                showLoadState(ErrorType.NetworkNotAvailable);
            } else {
                super.onEvent(event);
                switch (event.getType()) {
                    case LoadMore:
                        // After a load-more, the footer flag is 1 when more pages remain and 0
                        // when they do not.
                        listView.setHas(getModel().hasMore() ? 1 : 0);
                        break;
                    default:
                        break;
                }
                // A non-empty result replaces the adapter's majors. A null or empty result shows
                // the no-data view.
                if (getModel().getResult() != null && getModel().getResult().majors != null
                        && getModel().getResult().majors.size() > 0) {
                    majorAdapter.setMajors(getModel().getResult().majors);
                    hideErrorView();
                } else {
                    showLoadState(ErrorType.NoData);

                }
            }
        }
    }

    @Override protected int getListViewId() {
        return R.id.mymajor_listview;
    }

    @Override protected BaseAdapter getAdapter() {
        return majorAdapter;
    }

    /**
     * The adapter is built once but reattached to listView each time, so listView must exist
     * first.
     */
    @Override protected void initAdapter() {
        if (majorAdapter == null) {
            majorAdapter = new MajorListAdapter(this);
        }
        listView.setAdapter(majorAdapter);
    }

    /**
     * A process-wide singleton, so every instance of this screen shares the same list and load
     * state.
     */
    @Override protected ModelBase<MajorListData> getModel() {
        return FollowMajorsListModel.getInstance();
    }

    @Override protected void initModel() {
        FollowMajorsListModel.getInstance().setEventKey(getEventKey());
    }

    @Override protected boolean isRefreshable() {
        return false;
    }

    /**
     * Must stay equal to getClass().getSimpleName(), which the RefreshDataEvent handler compares
     * against directly.
     */
    @Override protected String getEventKey() {
        return getClass().getSimpleName();
    }
}

/*
 * Lists the signed-in user's followed colleges from the shared FollowCollegesListModel singleton
 * and lets the user switch into a compare mode. loadData fetches only for a signed-in user. The
 * model then reports back through a LoadDataCompletedEvent carrying this screen's event key, and
 * bindCollegeData fills the adapter and header from it. EventBus handlers keep the list current:
 * follow changes edit the adapter in place, sign-in and sign-out reload, and a RefreshDataEvent
 * reloads when the model holds no colleges. compareEnabled and the header's right-text colour are
 * recomputed after each change and track whether more than one college is listed.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.college.CompareChangeListener;
import com.lorrorex.zhiyuan.adapter.college.InterestingCollegeAdapter;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.model.FollowCollegesListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeListData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

public class MyInterestingCollegeActivity extends RefreshLoadMoreListActivity<CollegeListData>
        implements AdapterView.OnItemClickListener {
    /**
     * Created once in initAdapter. The event and click handlers check it for null so that events
     * arriving before then are ignored.
     */
    InterestingCollegeAdapter collegeAdapter;
    /**
     * True only when more than one college is listed, for example 2 gives true and 1 gives false.
     * It is recomputed in exitCompareMode, in the follow-change handler and in bindCollegeData.
     */
    boolean compareEnabled = false;
    HeadBar headBar;

    @Override public void showLoadState(ErrorType errorType) {
        super.showLoadState(errorType);
    }

    /**
     * For a signed-out user nothing is fetched and the not-available error state is shown instead.
     * A later SignInEvent calls this again.
     */
    @Override protected void loadData() {
        if (!SignInUser.getInstance().isSignIn()) {
            showLoadState(ErrorType.NetworkNotAvailable);
        } else {
            super.loadData();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_interestingcollege;
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate
     * attaches it to the head bar.
     */
    private OnHeadBarClickListener headBarClickListener = new CollegeHeadBarClickListener(this);

    /**
     * errorView, listView and collegeAdapter are used here without null checks. They must
     * already exist when super.onCreate returns, which means initAdapter has run.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes any dialog CommonResponseHandler still has open before the loading state replaces
        // the screen.
        CommonResponseHandler.dismissDialog();
        showLoadState(ErrorType.Loading);
        errorView.setEmptyDataImageResId(R.drawable.setting_attention_add_btn_selector);
        errorView.setEmptyDataResId(R.string.mylexue_myfollow_college_empty);
        errorView.setOnNoDataClickListener(new CollegeNoDataClickListener(this));
        errorView.setErrorListener(new CollegeErrorClickListener(this));
        headBar = (HeadBar) findViewById(R.id.mycollege_headbar);
        headBar.setOnHeadBarClickListener(headBarClickListener);

        listView.setOnItemClickListener(this);
        listView.init();
        // The compare action starts in the disabled colour until loaded data shows more than one
        // college.
        headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        // adapterListener is declared below, but as a field initializer it is already set when
        // onCreate runs.
        collegeAdapter.setSelectionListener(adapterListener);

    }

    private CompareChangeListener adapterListener = new CollegeCompareListener(this);

    /**
     * Does nothing if select mode is already on. Otherwise it swaps the title, right text and left
     * button type 7 for compare mode, and dims the right text again.
     */
    final void enterCompareMode() {
        if (!collegeAdapter.isSelectMode()) {
            collegeAdapter.setSelectMode(true);
            headBar.getRightTextView().setText(R.string.ok_text);
            headBar.setTitle(getString(R.string.mylexue_compare_title));
            headBar.setLeftButtonType(7);
            headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        }
    }

    /**
     * Restores the normal title, right text and left button type 1 only when select mode was on.
     * The enabled state is recomputed either way.
     */
    final void exitCompareMode() {
        if (collegeAdapter.isSelectMode()) {
            collegeAdapter.setSelectMode(false);
            headBar.getRightTextView().setText(R.string.mylexue_compare);
            headBar.setTitle(getString(R.string.mylexuefragment_my_college_tip));
            headBar.setLeftButtonType(1);
        }
        // For example, 3 colleges gives the selector colour and compareEnabled true, while 0 or 1
        // gives the disabled colour and false.
        if (collegeAdapter.getCount() > 1) {
            compareEnabled = true;
            headBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.header_bar_text_color_selector));
        } else {
            compareEnabled = false;
            headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        }

    }

    /**
     * The first back press leaves compare mode and only a back press outside it closes the screen.
     */
    @Override public void onBackPressed() {
        if (collegeAdapter.isSelectMode()) {
            exitCompareMode();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    public void onEvent(SignInEvent event) {
        loadData();
    }

    /**
     * After sign-out, the sign-in check in loadData decides between fetching and showing the
     * not-available state.
     */
    public void onEvent(SignOutEvent event) {
        if (event != null) {
            loadData();
        }
    }

    /**
     * 收藏大学了，需要更新
     */
    public void onEvent(CollegeChangeFollowedEvent event) {
        if (collegeAdapter != null) {
            if (event.followed) {
                collegeAdapter.addCollege(event.college);
            } else {
                // An unfollow removes by college_id, so the event's college object does not need
                // to be the same instance held by the adapter.
                collegeAdapter.removeCollegeById(event.college.college_id);
            }
            if (collegeAdapter.getCount() > 1) {
                compareEnabled = true;
                headBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.header_bar_text_color_selector));
            } else {
                compareEnabled = false;
                headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
            }
            // When the last college was removed locally, it posts a refresh if the model reports
            // more pages and shows the empty state otherwise.
            if (collegeAdapter.getCount() == 0) {
                if (getModel().hasMore()) {
                    // The event is keyed to this screen. The handler below reloads only if the
                    // model's own result has no colleges.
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
        // Only events whose key equals this class's simple name are handled, the same value
        // getEventKey returns.
        if (event != null && event.getEventKey() != null && getClass().getSimpleName().equals(event.getEventKey())) {
            if ((getModel().getResult() == null || getModel().getResult().colleges == null
                    || getModel().getResult().colleges.size() <= 0)) {
                showLoadState(ErrorType.Loading);
                // Points the shared model's event key back at this screen before loading, matching
                // the key the completion handler filters on.
                FollowCollegesListModel.getInstance().setEventKey(getEventKey());
                loadData();
            }
        }
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        if (event != null && getEventKey() != null && getEventKey().equals(event.getEventKey())) {
            // Cache loads skip the status check. For other loads, a true result from handleStatus
            // counts as a failure: the not-available state is shown and neither super nor binding
            // runs.
            if (getModel() != null && getModel().getResult() != null && event.getType() != LoadDataType.LoadFromCache
                    && CommonResponseHandler.handleStatus(MyInterestingCollegeActivity.this, getModel().getResult().getStatus(),
                    getModel().getResult().getErrorInfo())) {
                showLoadState(ErrorType.NetworkNotAvailable);
                return;
            }
            super.onEvent(event);
            switch (event.getType()) {
                case LoadMore:
                    // After a load-more, the footer flag is 1 when the model has further pages and
                    // 0 when it does not.
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    break;
                default:
                    break;
            }
            // A non-empty result is bound. A null or empty one shows the no-data view with its
            // add-follow image.
            if (getModel().getResult() != null && getModel().getResult().colleges != null
                    && getModel().getResult().colleges.size() > 0) {
                bindCollegeData();
                hideErrorView();
            } else {
                showLoadState(ErrorType.NoData);
            }
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (collegeAdapter != null) {
            // The item is read from the clicked parent's adapter at the given position. A null
            // item is ignored.
            College college = (College) parent.getAdapter().getItem(position);
            if (college != null) {
                AppNavigator.openCollegeDetail(MyInterestingCollegeActivity.this, college, college.college_id, false);
            }
        }
    }

    /**
     * Assumes the result and its colleges list are non-null, as checked by the caller. The adapter
     * is replaced wholesale with the model's list.
     */
    private void bindCollegeData() {
        collegeAdapter.setColleges(getModel().getResult().colleges);
        hideErrorView();
        listView.setHas(getModel().hasMore() ? 1 : 0);
        if (getModel().getResult().colleges.size() > 1) {
            compareEnabled = true;
            headBar.getRightTextView().setTextColor(getResources().getColorStateList(R.color.header_bar_text_color_selector));
        } else {
            compareEnabled = false;
            headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        }

    }

    @Override protected int getListViewId() {
        return R.id.mycollege_listview;
    }

    @Override protected BaseAdapter getAdapter() {
        return collegeAdapter;
    }

    /**
     * The adapter is built once but reattached to listView on each call, so listView must already
     * exist.
     */
    @Override protected void initAdapter() {
        if (collegeAdapter == null) {
            collegeAdapter = new InterestingCollegeAdapter(this);
        }
        listView.setAdapter(collegeAdapter);
    }

    /**
     * The model is a process-wide singleton, so every instance of this screen reads and loads the
     * same list.
     */
    @Override protected ModelBase<CollegeListData> getModel() {
        return FollowCollegesListModel.getInstance();
    }

    @Override protected void initModel() {
        FollowCollegesListModel.getInstance().setEventKey(getEventKey());
    }

    /**
     * Must keep matching getClass().getSimpleName(), which the RefreshDataEvent handler compares
     * against directly.
     */
    @Override protected String getEventKey() {
        return getClass().getSimpleName();
    }
}

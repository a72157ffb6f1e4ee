/*
 * Lists the teachers the signed-in user follows, on top of the shared refresh and load-more list
 * base with FollowTeachersModel as its model. Loading runs only while signed in, and again on each
 * resume, sign-in and sign-out. Completed loads come back as LoadDataCompletedEvent under this
 * class's simple name. Follow changes made elsewhere arrive as TeacherChangeFollowedEvent and are
 * applied to the adapter directly, switching to the empty view or asking for a reload when the
 * list runs out. A long press offers an unfollow dialog.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.teacher.TeacherAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.bean.TeacherChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.FollowMajorsListModel;
import com.lorrorex.zhiyuan.model.FollowTeachersModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import de.greenrobot.event.EventBus;

public class MyFollowTeacherActivity extends RefreshLoadMoreListActivity<TeacherData> implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * Passed to AppNavigator.openTeacherMain when a list row is tapped.
	 */
	public static final int TEACHER_ACTION_TYPE = 1;

	TeacherAdapter teacherAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myfollowteacher;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonResponseHandler.dismissDialog();
		showLoadState(ErrorType.Loading);
		errorView.setEmptyDataImageResId(R.drawable.setting_attention_add_btn_selector);
		errorView.setEmptyDataResId(R.string.mylexue_myfollow_teacher_empty);
		// The empty view is given its own image, text and click action for when no teachers are
		// followed, and a retry listener for load errors.
		errorView.setOnNoDataClickListener(new EmptyDataClickListener(this));
		errorView.setErrorListener(new ErrorRetryListener(this));
		listView.init();
		listView.setOnItemLongClickListener(this);
	}

	@Override
	protected void loadData() {
		// Signed-out users see the NetworkNotAvailable state and no request is made.
		if (!SignInUser.getInstance().isSignIn()) {
			showLoadState(ErrorType.NetworkNotAvailable);
			return;
		}
		super.loadData();
	}

	public void onEvent(RefreshDataEvent event) {
		if (event != null && event.getEventKey() != null && getClass().getSimpleName().equals(event.getEventKey())) {
			// A refresh under this key only reloads when the model holds no teachers; a non-empty
			// result is left as it is.
			if (getModel().getResult() == null || getModel().getResult().teachers == null || getModel().getResult().teachers.size() <= 0) {
				showLoadState(ErrorType.Loading);
				// The event key is set on FollowMajorsListModel here, while getModel() returns
				// FollowTeachersModel.
				FollowMajorsListModel.getInstance().setEventKey(getEventKey());
				loadData();
			}
		}
	}

	public void onEvent(SignInEvent event) {
		this.loadData();
	}

	public void onEvent(SignOutEvent event) {
		if (event != null) {
			loadData();
		}
	}

	public void onEvent(TeacherChangeFollowedEvent event) {
		if (teacherAdapter != null) {
			// A new follow is added to the adapter through setData; an unfollow removes the row
			// whose id matches.
			if (event.followed) {
				teacherAdapter.setData(event.teacher);
			} else {
				teacherAdapter.removeTeacherById(event.teacher.teacher_id);
			}
			if (teacherAdapter.getCount() == 0) {
				// When the last visible row is removed but more pages exist, a RefreshDataEvent
				// under this class's key is posted, which the handler above turns into a reload if
				// the model holds no teachers.
				if (getModel().hasMore()) {
					EventBus.getDefault().post(RefreshDataEvent.build(getEventKey()));
				} else {
					showLoadState(ErrorType.NoData);
				}
			} else {
				hideErrorView();
			}
		}
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		if (event == null || getEventKey() == null || !getEventKey().equals(event.getEventKey())) {
			return;
		}
		// Results served from cache skip the status check. handleStatus returning true means the
		// server status was handled as an error, so the NetworkNotAvailable state is shown and the
		// list is not filled.
		if (getModel() != null && getModel().getResult() != null && event.getType() != LoadDataType.LoadFromCache
				&& CommonResponseHandler.handleStatus(this, getModel().getResult().getStatus(), getModel().getResult().getErrorInfo())) {
			showLoadState(ErrorType.NetworkNotAvailable);
		} else {
			super.onEvent(event);
			switch (event.getType()) {
			case LoadMore:
				listView.setHas(getModel().hasMore() ? 1 : 0);
				break;

			default:
				break;
			}

			if (getModel().getResult() != null && getModel().getResult().teachers != null && getModel().getResult().teachers.size() > 0) {
				// The adapter gets the model's whole current teacher list on every successful
				// load, not just the page that arrived.
				teacherAdapter.setTeachers(getModel().getResult().teachers);
				hideErrorView();
			} else {
				showLoadState(ErrorType.NoData);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object oTeacher = parent.getAdapter().getItem(position);
		// The instanceof check skips any item that is not a Teacher.
		if (oTeacher != null && oTeacher instanceof Teacher) {
			AppNavigator.openTeacherMain(MyFollowTeacherActivity.this, (Teacher) oTeacher, TEACHER_ACTION_TYPE);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (teacherAdapter != null) {
			Teacher teacher = (Teacher) listView.getAdapter().getItem(position);
			if (teacher != null) {
				// The listener gets the row position and view so the chosen action can act on that
				// row; the first item unfollows and the second dismisses.
				new AlertDialog.Builder(MyFollowTeacherActivity.this).setItems(new String[] { "取消关注", "取消" },
						new TeacherItemActionListener(MyFollowTeacherActivity.this, position, view)).create().show();
			}
		}
		// Returning true consumes the long press, so onItemClick does not also fire for the same
		// touch.
		return true;
	}

	@Override
	protected void onResume() {
		// Data is reloaded on every resume, so follow changes made on other screens show up when
		// returning here.
		loadData();
		super.onResume();
	}

	@Override
	protected int getListViewId() {
		return R.id.myfollowteacher_listview;
	}

	@Override
	protected BaseAdapter getAdapter() {
		return teacherAdapter;
	}

	@Override
	protected void initAdapter() {
		// The existing adapter is kept if there is one, and is attached to the list each time this
		// runs.
		if (teacherAdapter == null) {
			teacherAdapter = new TeacherAdapter(this);
		}
		listView.setAdapter(teacherAdapter);
	}

	@Override
	protected ModelBase<TeacherData> getModel() {
		return FollowTeachersModel.getInstance();
	}

	@Override
	protected void initModel() {
		FollowTeachersModel.getInstance().setEventKey(getEventKey());
	}

	@Override
	protected boolean isRefreshable() {
		return false;
	}

	@Override
	protected String getEventKey() {
		// Resolves to the runtime class's simple name; onEvent(RefreshDataEvent) and the model's
		// event key both depend on it.
		return getClass().getSimpleName();
	}
}

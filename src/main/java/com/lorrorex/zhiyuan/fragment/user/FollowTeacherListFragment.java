/*
 * Shows the signed-in user's followed teachers by handing TeacherListFragment the shared
 * FollowTeachersModel singleton, a layout and a list id. The fragment's simple class name is the
 * event key: the model receives it in initViews and before each forced reload, and only
 * RefreshDataEvents carrying that key reload the list. The list is also reloaded on every resume,
 * so an unfollow made on another screen shows up on return.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.fragment.teacher.TeacherListFragment;
import com.lorrorex.zhiyuan.model.FollowTeachersModel;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherData;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;

/**
 * 我关注的老师列表
 * 如果老师的已经关注被取消，那么在返回列表的时候刷新用户关注老师的数据列表
 */
public class FollowTeacherListFragment extends TeacherListFragment {

    /**
     * 重置数据并重新加载
     */
    private void resetAndLoad() {
        // The key is set after reset so that the instance getInstance returns at this point
        // carries it before onReload runs.
        FollowTeachersModel.reset();
        showError(ErrorType.Loading);
        FollowTeachersModel.getInstance().setEventKey(getEventKey());
        onReload();
    }

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_teacher_followteacherlistfragment, null);
    }

    @Override
    protected int getListViewId() {
        return R.id.followteacherlistfragment_listview;
    }

    @Override
    protected ModelBase<TeacherData> getModel() {
        return FollowTeachersModel.getInstance();
    }

    @Override
    protected void initViews() {
        FollowTeachersModel.getInstance().setEventKey(getEventKey());
    }

    @Override
    protected String getEventKey() {
        // Must match the string compared in onEvent; changing only one of them stops refresh
        // events from reaching this list.
        return FollowTeacherListFragment.class.getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment becomes visible, not only after an event.
        onReload();
    }

    @Override
    public void onEvent(RefreshDataEvent event) {
        if (event != null && FollowTeacherListFragment.class.getSimpleName().equals(event.getEventKey())) {
            showError(ErrorType.Loading);
            FollowTeachersModel.getInstance().setEventKey(getEventKey());
            onReload();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        final Object obj = parent.getAdapter().getItem(position);
        // instanceof already rejects null, so rows that are not Teacher objects are simply
        // ignored.
        if (obj != null && obj instanceof Teacher) {
            AppNavigator.openTeacherMain(getHostActivity(), (Teacher) obj, 0);
        }
    }
}

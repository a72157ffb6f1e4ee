/*
 * Lists teachers from the shared TeachersModel singleton in a pull-to-refresh list, and opens a
 * teacher's main screen when a row is tapped. A badge view is added over the content and set from
 * NewMsgNumChangedEvent, and on resume refreshMessageBadge asks NewMsgsModel for the count when
 * the user is signed in. Load results arrive as keyed LoadDataCompletedEvent and
 * LoadDataErrorEvent and are accepted only when the key equals this class's simple name. Completed
 * refreshes fill the adapter and scroll to the top. Sign-in and sign-out reset the model before
 * reloading, while a keyed RefreshDataEvent reloads without a reset.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.adapter.teacher.TeacherAdapter;
import com.lorrorex.zhiyuan.bean.NewMsgNumChangedEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.NewMsgsModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.TeachersModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.NumberHintImageView;

/**
 * Teacher List Fragment
 */
public class TeacherListFragment extends RefreshLoadMoreListFragment<TeacherData>
{
    /**
     * Passed to AppNavigator.openTeacherMain to mark this list as the place the teacher was opened
     * from.
     */
    public static final int SOURCE_TEACHER_LIST = 1;
    private TeacherAdapter teacherAdapter;
    private boolean showRightButton;
    private boolean showBackButton;
    /**
     * Created in setupBadgeView; the null checks in the badge handler and in refreshMessageBadge
     * cover calls made before it exists.
     */
    private NumberHintImageView badgeView;

    private void resetAndLoad()
    {
        // Unlike the RefreshDataEvent path, this resets the model first, then shows loading, sets
        // the key and reloads.
        TeachersModel.reset();
        this.showError(ErrorType.Loading);
        TeachersModel.getInstance().setEventKey(this.getEventKey());
        this.onReload();
    }

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_teacher_teacherlistfragment, null);
        // Without arguments both flags stay false, and Bundle.getBoolean also returns false for a
        // missing key.
        Bundle args = this.getArguments();
        if (args != null)
        {
            this.showBackButton = args.getBoolean("teacher_list_activity_show_back");
            this.showRightButton = args.getBoolean("show_right_btn_flag");
        }
        setupBadgeView(viewGroup);
        return viewGroup;
    }

    protected void setupBadgeView(View viewGroup)
    {
        // Built in code and appended as the last child of the inflated root, so it draws over the
        // earlier children; its placement comes from the top-right badge gravity.
        this.badgeView = new NumberHintImageView(this.getActivity());
        this.badgeView.setImageResource(R.drawable.customer_red_circle);
        this.badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        ((ViewGroup) viewGroup).addView(this.badgeView);
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams()
    {
        if (getHostActivity() == null)
        {
            return null;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Offsets the list by the head bar height, as the gift list does.
        layoutParams.topMargin = (int) getHostActivity().getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
        return layoutParams;
    }

    @Override
    protected int getListViewId()
    {
        return R.id.teacherlistfragment_listview;
    }

    @Override
    protected BaseAdapter createAdapter()
    {
        // Goes through getTeacherAdapter, so a subclass that overrides that accessor changes the
        // adapter handed to the base class.
        return getTeacherAdapter();
    }

    @Override
    protected void setupAdapter()
    {
        if (teacherAdapter == null)
        {
            teacherAdapter = new TeacherAdapter(getHostActivity());
        }
        // The pull-to-refresh prompt texts are set on every setup, before the adapter is attached.
        this.listView.setRefreshTexts(getHostActivity().getString(R.string.pull_init_teacher_label),
                getHostActivity().getString(R.string.pull_refresh_teacher_label));
        this.listView.setAdapter(teacherAdapter);
    }

    @Override
    protected ModelBase<TeacherData> getModel()
    {
        return TeachersModel.getInstance();
    }

    @Override
    protected void initViews()
    {
        // Stamps model results with this fragment's key so the keyed handlers accept them.
        TeachersModel.getInstance().setEventKey(this.getEventKey());
    }

    @Override
    protected boolean shouldLoadFromCache()
    {
        return false;
    }

    @Override
    protected String getEventKey()
    {
        return TeacherListFragment.class.getSimpleName();
    }

    public void onEvent(NewMsgNumChangedEvent event)
    {
        if (this.badgeView != null)
        {
            // A null event, missing data or has_new_msg set to false clears the badge to 0.
            // Otherwise msg_total is shown: has_new_msg true with msg_total 5 shows 5.
            if (event == null || event.data == null || !event.data.has_new_msg)
            {
                this.badgeView.setBadgeCount(0);
            }
            else
            {
                this.badgeView.setBadgeCount(event.data.msg_total);
            }
        }
    }

    public void onEvent(RefreshDataEvent event)
    {
        // Compares against the class name directly, which is the same value getEventKey returns.
        if (event != null && TeacherListFragment.class.getSimpleName().equals(event.getEventKey()))
        {
            this.showError(ErrorType.Loading);
            TeachersModel.getInstance().setEventKey(this.getEventKey());
            this.onReload();
        }
    }

    public void onEvent(SignInEvent event)
    {
        if (event != null)
        {
            // Each sign-in or sign-out starts again from a reset model.
            this.resetAndLoad();
        }
    }

    public void onEvent(SignOutEvent event)
    {
        if (event != null)
        {
            this.resetAndLoad();
        }
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event)
    {
        // Only results stamped with this fragment's key are handled.
        if (event == null || !this.getEventKey().equals(event.getEventKey()))
        {
            return;
        }
        if (this.getModel() != null && this.getModel().getResult() != null)
        {
            // 网络不通提示
            if (CommonResponseHandler.handleStatus(getHostActivity(), this.getModel().getResult().getStatus(),
                    this.getModel().getResult().getErrorInfo()))
            {
                // When handleStatus returns true, the network overlay replaces everything and the
                // adapter is left untouched.
                this.showError(ErrorType.NetworkNotAvailable);
                return;
            }
        }
        switch (event.getType())
        {
            case LoadMore:
                // setHas(1) when the model reports another page, otherwise setHas(0).
                this.listView.setHas(this.getModel().hasMore() ? 1 : 0);
                break;
            case Refresh:
                this.listView.onRefreshComplete();
                // A null result, a null list or an empty list all show the no-data overlay.
                if (this.getModel().getResult() == null || this.getModel().getResult().getTeachers() == null
                        || this.getModel().getResult().getTeachers().size() <= 0)
                {
                    this.showError(ErrorType.NoData);
                }
                else
                {
                    this.hideError();
                }
                break;
            default:
                break;
        }
        // Only a non-empty list replaces the adapter contents, so an empty refresh leaves the old
        // rows under the no-data overlay.
        if (this.getModel().getResult() != null && this.getModel().getResult().getTeachers() != null
                && this.getModel().getResult().getTeachers().size() > 0)
        {
            teacherAdapter.setTeachers(this.getModel().getResult().getTeachers());
            // 刷新成功时，列表滚动到顶端
            if (event.getType() == LoadDataType.Refresh)
            {
                this.listView.setSelection(0);
            }
        }
    }

    @Override
    public void onEvent(LoadDataErrorEvent event)
    {
        if (event == null || !event.getEventKey().equals(this.getEventKey()))
        {
            return;
        }
        switch (event.getType())
        {
            case LoadMore:
                // A failed next page keeps the rows and only toasts if the device is offline.
                this.listView.setHas(this.getModel().hasMore() ? 1 : 0);
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
                {
                    this.showMessage(R.string.no_internet_available, ToastType.ERROR);
                }
                break;
            case Refresh:
                this.listView.onRefreshComplete();
                // With data still loaded, the overlay is hidden unless the device is offline.
                // Without data, it shows a network or a generic error.
                if (this.getModel() != null && this.getModel().getResult() != null && !this.getModel().isEmpty())
                {
                    this.hideError();
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
                    {
                        this.showError(ErrorType.NetworkNotAvailable);
                    }
                }
                else
                {
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
                    {
                        this.showError(ErrorType.NetworkNotAvailable);
                    }
                    else
                    {
                        this.showError(ErrorType.Error);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> t, View view, int position, long id)
    {
        // The item is looked up through the clicked AdapterView's own adapter at that position,
        // and anything that is not a Teacher is ignored.
        Object object = t.getAdapter().getItem(position);
        if (object != null && object instanceof Teacher)
        {
            AppNavigator.openTeacherMain(this.getHostActivity(), (Teacher) object, SOURCE_TEACHER_LIST);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each return to the screen re-requests the badge count and redraws rows from the
        // adapter's current data, without reloading the list.
        refreshMessageBadge();
        if (this.teacherAdapter != null)
        {
            this.teacherAdapter.notifyDataSetChanged();
        }
    }

    protected BaseSingleAdapter<Teacher> getTeacherAdapter()
    {
        return teacherAdapter;
    }

    protected void refreshMessageBadge()
    {
        // When signed out, no load is made and the badge is cleared to 0 directly.
        if (SignInUser.getInstance().isSignIn())
        {
            // If the user is signin, load the message count
            NewMsgsModel.getInstance().loadData();
        }
        else if (this.badgeView != null)
        {
            this.badgeView.setBadgeCount(0);
        }
    }
}

/*
 * Shows the gifts received by the teacher selected in GlobalData, as a pull-to-refresh list backed
 * by the shared TeacherGiftsModel singleton. onCreate reads the teacher, and initViews passes the
 * teacher id and this fragment's event key to the model. Load results come back as
 * LoadDataCompletedEvent or LoadDataErrorEvent and are handled only when their key matches the
 * class's simple name. Completed loads push the gift list into the adapter and toggle the no-data
 * overlay, while errors choose between network and generic error states. Sign-in, sign-out and
 * keyed refresh events all restart loading through startRefresh.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.teacher.TeacherGiftAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.TeacherGiftsModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherGiftsData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

public class TeacherGiftListFragment extends RefreshLoadMoreListFragment<TeacherGiftsData>
{
    /**
     * Created in setupAdapter and reused after that; createAdapter returns this field as it
     * stands.
     */
    TeacherGiftAdapter giftAdapter;
    /**
     * Read from GlobalData in onCreate; initViews configures the model only when this is non-null.
     */
    private Teacher teacher;
    private HeadBar headBar;
    private OnHeadBarClickListener headBarClickListener = new OnHeadBarClickListener()
    {
        @Override
        public void onHeadBarClick(HeadBarButton headBarButton)
        {
            // The left and right head bar buttons both close the host activity; any other button
            // is ignored.
            switch (headBarButton)
            {
                case Right:
                case Left:
                    getHostActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    private void initHeadBar(ViewGroup view)
    {
        headBar = (HeadBar) view.findViewById(R.id.header_container);
        headBar.setOnHeadBarClickListener(headBarClickListener);
    }

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's XML layout attributes are not applied;
        // createLayoutParams supplies the sizing instead.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_teacher_teachergiftfragment, null);
        initHeadBar(view);
        return view;
    }

    @Override
    public void onReload()
    {
        super.onReload();
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams()
    {
        // With no host activity there are no resources to read the margin from, so null is
        // returned.
        if (getHostActivity() == null)
        {
            return null;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Pushes the list below the head bar; getDimensionPixelSize already returns whole pixels,
        // so the int cast changes nothing.
        layoutParams.topMargin = (int) getHostActivity().getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
        return layoutParams;
    }

    @Override
    protected int getListViewId()
    {
        return R.id.teacher_gift_listview;
    }

    @Override
    protected BaseAdapter createAdapter()
    {
        return giftAdapter;
    }

    @Override
    protected void setupAdapter()
    {
        // The guard keeps a single adapter instance, so gifts already set on it survive a repeated
        // setup.
        if (giftAdapter == null)
        {
            giftAdapter = new TeacherGiftAdapter(getActivity());
            giftAdapter.setShowAllLines(true);
        }
        this.listView.setAdapter(giftAdapter);
    }

    @Override
    protected ModelBase<TeacherGiftsData> getModel()
    {
        // A singleton shared with any other user of TeacherGiftsModel, so the event key set on it
        // decides which handlers accept its results.
        return TeacherGiftsModel.getInstance();
    }

    @Override
    protected void initViews()
    {
        if (this.teacher != null)
        {
            // Tells the model which teacher to load and which key to stamp on its result events;
            // the keyed handlers below ignore results that carry any other key.
            TeacherGiftsModel.getInstance().setTeacherId(this.teacher.teacher_id);
            TeacherGiftsModel.getInstance().setEventKey(this.getEventKey());
        }
    }

    @Override
    protected boolean shouldLoadFromCache()
    {
        // Always fetches fresh data instead of a cached copy.
        return false;
    }

    @Override
    protected String getEventKey()
    {
        // Because the key is the simple class name, every instance of this fragment shares it.
        return TeacherGiftListFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no selected teacher there is nothing to query, so the host activity is closed.
        teacher = GlobalData.getInstance().getSelectedTeacher();
        if (teacher == null)
        {
            getActivity().finish();
        }
    }

    public void onEvent(RefreshDataEvent event)
    {
        // Only refresh requests tagged with this fragment's key start a reload.
        if (event != null && this.getEventKey().equals(event.getEventKey()))
        {
            startRefresh();
        }
    }

    public void onEvent(SignInEvent event)
    {
        // Any non-null sign-in event reloads the list, whatever it contains.
        if (event != null)
        {
            startRefresh();
        }
    }

    public void onEvent(SignOutEvent event)
    {
        if (event != null)
        {
            startRefresh();
        }
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event)
    {
        // Events from loads started under other keys on shared models are dropped here.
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
                // When handleStatus returns true, the network overlay is shown and the list is
                // left unchanged.
                this.showError(ErrorType.NetworkNotAvailable);
                return;
            }
        }
        switch (event.getType())
        {
            case LoadMore:
                // Reports whether a further page exists: setHas(1) when the model has more,
                // otherwise setHas(0).
                this.listView.setHas(this.getModel().hasMore() ? 1 : 0);
                break;
            case Refresh:
                this.listView.onRefreshComplete();
                // A null result, a null list or a list of size 0 all count as empty and show the
                // no-data overlay.
                if (this.getModel().getResult() == null || this.getModel().getResult().getGifts() == null
                        || this.getModel().getResult().getGifts().size() <= 0)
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
        // The adapter is updated only with a non-empty list, so an empty refresh keeps the earlier
        // gifts behind the no-data overlay.
        if (this.getModel().getResult() != null && this.getModel().getResult().getGifts() != null
                && this.getModel().getResult().getGifts().size() > 0)
        {
            giftAdapter.setGifts(this.getModel().getResult().getGifts());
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
                // A failed next page still updates the more-pages flag, and lost connectivity is
                // reported with a toast rather than an overlay, so loaded rows stay visible.
                this.listView.setHas(this.getModel().hasMore() ? 1 : 0);
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
                {
                    this.showMessage(R.string.no_internet_available, ToastType.ERROR);
                }
                break;
            case Refresh:
                this.listView.onRefreshComplete();
                // If earlier data is still in the model, the overlay is hidden so that data stays
                // visible, and the network overlay replaces it only when offline. With no data,
                // the overlay shows a network or a generic error depending on connectivity.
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

    private void startRefresh()
    {
        // Shows the loading overlay and re-applies this key to the shared model before reloading,
        // so the results are routed back here.
        this.showError(ErrorType.Loading);
        TeacherGiftsModel.getInstance().setEventKey(this.getEventKey());
        this.onReload();
    }

    private void loadDelayed()
    {
        try
        {
            this.showError(ErrorType.Loading);
            ZhiyuanApplication.getHandler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    startRefresh();
                }
            }, 3 * 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}

/*
 * Shows hot-search college names and the user's search history as two tag clouds. onCreate starts
 * the hot-college network load, registers this fragment on the EventBus and asks the major model
 * to load history from the database under this fragment's key. The results arrive as onEvent calls
 * that fill the tag views bound in onCreateView. Registration happens in onCreate and removal in
 * onDestroy. Both clear-all history controls open a confirmation dialog whose outcome
 * HotSearchCleanListener handles.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.GetHotCollegeOrHotMajorEvent;
import com.lorrorex.zhiyuan.bean.HistoryEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GetHotCollegeModel;
import com.lorrorex.zhiyuan.model.GetHotMajorModel;
import com.lorrorex.zhiyuan.model.contact.HistoryTag;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagItem;
import com.zsz.volunteerlibrary.tagview.TagView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotSearchCollegeFragment extends BaseFragment implements View.OnClickListener{
    private TagView historyTagView;
    private TagView collegeTagView;
    private TextView historyDelAll;
    private View historyDelAllLayout;

    private LinearLayout errorContainer;
    private LinearLayout loadingContainer;
    private ImageView errorImage;
    private TextView errorText;

    View historyLayout;

    /**
     * College tags and history tags get different click listeners. The loading container is shown
     * here and is hidden by the first hot-search event.
     */
    private void initViews(View view) {
        collegeTagView = (TagView) view.findViewById(R.id.hot_search_college_tagView);
        collegeTagView.setOnTagClickListener(new HotSearchTagClickListener(this));
        historyLayout = view.findViewById(R.id.hot_search_major_history_layout);
        historyTagView = (TagView) view.findViewById(R.id.hot_search_major_history_tagView);
        historyTagView.setOnTagClickListener(new HotSearchTagSelectListener(this));
        historyDelAllLayout = view.findViewById(R.id.search_history_delall_layout);
        historyDelAllLayout.setOnClickListener(this);
        historyDelAll = (TextView) view.findViewById(R.id.search_history_delall);
        historyDelAll.setOnClickListener(this);
        errorContainer = (LinearLayout) view.findViewById(R.id.errorView_college_error_container);
        loadingContainer = (LinearLayout) view.findViewById(R.id.errorView_college_loading_container);
        errorImage = (ImageView) view.findViewById(R.id.errorView_college_image);
        errorText = (TextView) view.findViewById(R.id.errorView_college_text);

        loadingContainer.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getErrorTopMargin() {
        // The error area starts below a distance equal to the shared head bar height.
        return getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
    }
    private void showHistoryTags(List<HistoryTag> data) {
        List<TagItem> majorItems = new ArrayList<TagItem>();
        for (int i = 0; i < data.size(); i++) {
            // Every history item gets the id "1", so each history Tag is later given id 1.
            majorItems.add(new TagItem(String.valueOf("1"), data.get(i).name));
        }
        ArrayList<Tag> tags = new ArrayList<Tag>();
        for (int i = 0; i < majorItems.size(); i++) {
            Tag tag = new Tag(majorItems.get(i).getName());
            // History tags are styled the same way as college tags: not clickable, corner radius
            // 4, text size 12, gray fill and text.
            tag.clickable = false;
            tag.cornerRadius = 4;
            tag.backgroundColor = getResources().getColor(R.color.color_42D8D8D8);
            tag.borderColor = getResources().getColor(R.color.color_42D8D8D8);
            tag.textColor = getResources().getColor(R.color.color_A2A2A2);
            tag.textSize = 12;
            tag.setId(Integer.parseInt(majorItems.get(i).getId()));
            tags.add(tag);
        }
        historyTagView.setTags(tags);
    }

    private void showCollegeTags(List<String> list,int type) {
        List<TagItem> collegeItems = new ArrayList<TagItem>();
        for (int i = 0; i < list.size(); i++) {
            // The type is stored only in the TagItem id; it is not copied onto the Tag.
            collegeItems.add(new TagItem(String.valueOf(type), list.get(i)));
        }
        ArrayList<Tag> tags = new ArrayList<Tag>();
        for (int i = 0; i < collegeItems.size(); i++) {
            Tag tag = new Tag(collegeItems.get(i).getName());
            tag.clickable = false;
            tag.cornerRadius = 4;
            tag.backgroundColor = getResources().getColor(R.color.color_42D8D8D8);
            tag.borderColor = getResources().getColor(R.color.color_42D8D8D8);
            tag.textColor = getResources().getColor(R.color.color_A2A2A2);
            tag.textSize = 12;
            tags.add(tag);
        }
        collegeTagView.setTags(tags);
    }

    /**
     * The fully qualified class name serves both as the key for loading history and as the filter
     * for HistoryEvent.
     */
    public String getFragmentKey() {
        return HotSearchCollegeFragment.class.getName();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The layout and its text view both open the same confirm dialog.
            case R.id.search_history_delall_layout:
            case R.id.search_history_delall:
                DialogHelper.showFourButtonDialog(getHostActivity(),"",getString(R.string.search_title),
                        getString(R.string.ok_text),getString(R.string.cancel_text),new HotSearchCleanListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 触发联网 获取热搜院校名
        GetHotCollegeModel.getInstance().loadData();
        EventBus.getDefault().register(this);
        // Passes this fragment's key and the value 1 to the history load.
        GetHotMajorModel.getInstance().loadHistoryFromDB(this.getFragmentKey(), 1);
    }

        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_hot_search_college,container,false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Handles the hot-search result. The loading view is hidden first. With no network, the
     * no-wifi error is shown and the event is otherwise ignored. A college event with a name list
     * shows it as tags of type 1, and a college event with a null list shows the empty-search
     * error. Non-college events change nothing else here.
     */
    public void onEvent(GetHotCollegeOrHotMajorEvent getHotCollegeOrHotMajorEvent) {
        loadingContainer.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance())) {
            errorContainer.setVisibility(View.VISIBLE);
            errorText.setText(R.string.view_shared_errorview_message_error);
            errorImage.setImageResource(R.drawable.img_nowifi);
            return;
        }


        if (getHotCollegeOrHotMajorEvent!=null && getHotCollegeOrHotMajorEvent.nameList!=null) {
            if (getHotCollegeOrHotMajorEvent.isCollege) {
                loadingContainer.setVisibility(View.GONE);
                showCollegeTags(getHotCollegeOrHotMajorEvent.nameList, 1);
            }
        } else if (getHotCollegeOrHotMajorEvent!=null && getHotCollegeOrHotMajorEvent.nameList==null) {
            if (getHotCollegeOrHotMajorEvent.isCollege) {
                errorContainer.setVisibility(View.VISIBLE);
                errorText.setText(R.string.view_shared_errorView_message_noData_search_college);
                errorImage.setImageResource(R.drawable.communitypage_search_empty_status);
            }
        }
    }

    public void onEvent(HistoryEvent event) {
        // History is shown only for a non-empty list under this fragment's key. Any other
        // HistoryEvent, including one for another key, makes the history area INVISIBLE, so it
        // keeps its space.
        if(event!=null && event.data!=null && event.getEventKey().equals(getFragmentKey()) && event.data.size()>0){
            historyLayout.setVisibility(View.VISIBLE);
            showHistoryTags(event.data);
        }else{
            historyLayout.setVisibility(View.INVISIBLE);
        }
    }
}

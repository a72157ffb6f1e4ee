/*
 * Shows two tag clouds, one of hot colleges and one of hot majors, each with its own loading and
 * error panels. onCreate registers the fragment on the default EventBus and onDestroy unregisters
 * it, while onCreateView builds the views and asks GetHotCollegeModel and GetHotMajorModel to
 * load. Results come back through onEvent, which uses the event's isCollege flag to fill or flag
 * one section. Tapping a section's content area loads that section again, and tapping a tag goes
 * to CollegeTagClickListener or MajorTagClickListener, which post a TagClickEvent.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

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
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GetHotCollegeModel;
import com.lorrorex.zhiyuan.model.GetHotMajorModel;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagData;
import com.zsz.volunteerlibrary.tagview.TagView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotSearchFragment extends BaseFragment implements
        View.OnClickListener {

    private LinearLayout collegeErrorContainer;
    private LinearLayout collegeLoadingContainer;
    private LinearLayout majorErrorContainer;
    private LinearLayout majorLoadingContainer;
    private TextView collegeErrorText;
    private TextView majorErrorText;
    private ImageView collegeErrorImage;
    private ImageView majorErrorImage;

    private TagView collegeTagView;
    private TagView majorTagView;

    /**
     * Looks up both sections' views and starts each section with its loading panel visible;
     * onEvent hides the loading panels once a result arrives.
     */
    private void initViews(View view) {
        collegeTagView = (TagView) view.findViewById(R.id.hot_search_college_tagView);
        majorTagView = (TagView) view.findViewById(R.id.hot_search_major_tagView);
        collegeTagView.setOnTagClickListener(new CollegeTagClickListener(this));
        majorTagView.setOnTagClickListener(new MajorTagClickListener(this));

        collegeErrorContainer = (LinearLayout) view.findViewById(R.id.errorView_college_error_container);
        collegeLoadingContainer = (LinearLayout) view.findViewById(R.id.errorView_college_loading_container);
        collegeErrorImage = (ImageView) view.findViewById(R.id.errorView_college_image);
        collegeErrorText = (TextView) view.findViewById(R.id.errorView_college_text);
        collegeLoadingContainer.setVisibility(View.VISIBLE);
        majorErrorContainer = (LinearLayout) view.findViewById(R.id.errorView_major_error_container);
        majorLoadingContainer = (LinearLayout) view.findViewById(R.id.errorView_major_loading_container);
        majorErrorImage = (ImageView) view.findViewById(R.id.errorView_major_image);
        majorErrorText = (TextView) view.findViewById(R.id.errorView_major_text);
        majorLoadingContainer.setVisibility(View.VISIBLE);
        // The content containers act as retry targets; onClick maps each id to the model that
        // feeds that section.
        view.findViewById(R.id.errorView_college_content_container).setOnClickListener(this);
        view.findViewById(R.id.errorView_major_content_container).setOnClickListener(this);
    }

    /**
     * Turns each name into a TagData keyed by the type string, then into a styled, non-deletable
     * tag added to the college view. An empty list adds an empty tag list.
     */
    private void showCollegeTags(List<String> nameList, int type) {
        List<TagData> testArrayList = new ArrayList<TagData>();
        for (int i = 0; i < nameList.size(); i++) {
            TagData test = new TagData(String.valueOf(type), nameList.get(i));
            testArrayList.add(test);
        }
        ArrayList<Tag> tagArrayList = new ArrayList<Tag>();
        for (int i = 0; i < testArrayList.size(); i++) {
            Tag tag = new Tag(testArrayList.get(i).getName());
            tag.deletable = false;
            tag.radius = 4;
            tag.layoutColor = getResources().getColor(R.color.color_42D8D8D8);
            tag.layoutColorPress = getResources().getColor(R.color.color_42D8D8D8);
            tag.textColor = getResources().getColor(R.color.color_A2A2A2);
            tag.textSize = 12;

            tagArrayList.add(tag);
        }
        collegeTagView.addTags(tagArrayList);
    }

    /**
     * Works like showCollegeTags but fills the major view, and each tag also gets an id.
     */
    private void showMajorTags(List<String> nameList, int type) {
        List<TagData> testArrayList = new ArrayList<TagData>();
        for (int i = 0; i < nameList.size(); i++) {
            TagData test = new TagData(String.valueOf(type), nameList.get(i));
            testArrayList.add(test);
        }
        ArrayList<Tag> tagArrayList = new ArrayList<Tag>();
        for (int i = 0; i < testArrayList.size(); i++) {
            Tag tag = new Tag(testArrayList.get(i).getName());
            tag.deletable = false;
            tag.radius = 4;
            tag.layoutColor = getResources().getColor(R.color.color_42D8D8D8);
            tag.layoutColorPress = getResources().getColor(R.color.color_42D8D8D8);
            tag.textColor = getResources().getColor(R.color.color_A2A2A2);
            tag.textSize = 12;
            // The id is read back from the type string: type 2 becomes "2", which parses to 2, so
            // every major tag gets id 2.
            tag.setId(Integer.parseInt(testArrayList.get(i).getId()));
            tagArrayList.add(tag);
        }
        majorTagView.addTags(tagArrayList);
    }

    /**
     * Only the load call is made here; the loading panel is not shown again while the new request
     * runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.errorView_college_content_container:
                GetHotCollegeModel.getInstance().loadData();
                break;
            case R.id.errorView_major_content_container:
                GetHotMajorModel.getInstance().loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the fragment subscribed for its
        // whole life, across view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_search, container, false);
        initViews(view);
        // Both lists are requested in onCreateView, so recreating the view fetches them again.
        GetHotCollegeModel.getInstance().loadData();
        GetHotMajorModel.getInstance().loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called for every hot-college or hot-major result and expects the views from initViews to
     * exist. Both loading panels are hidden first, whichever section the event is for. A null
     * event, with a network present, does nothing beyond that.
     */
    public void onEvent(GetHotCollegeOrHotMajorEvent event) {
        collegeLoadingContainer.setVisibility(View.GONE);
        majorLoadingContainer.setVisibility(View.GONE);
        // Without a network, both sections show the no-network message and image, whatever the
        // event carries.
        if (!NetworkUtil.isConnected(ZhiyuanApplication.getContext())) {
            collegeErrorContainer.setVisibility(View.VISIBLE);
            collegeErrorText.setText(R.string.view_shared_errorview_message_error);
            collegeErrorImage.setImageResource(R.drawable.img_nowifi);
            majorErrorContainer.setVisibility(View.VISIBLE);
            majorErrorText.setText(R.string.view_shared_errorview_message_error);
            majorErrorImage.setImageResource(R.drawable.img_nowifi);
        } else if (event != null && event.nameList != null) {
            // With a name list, only the section named by isCollege hides its error panel and gets
            // tags. For example, a college event with two names adds two tags to the college view.
            if (event.isCollege) {
                collegeLoadingContainer.setVisibility(View.GONE);
                collegeErrorContainer.setVisibility(View.GONE);
                showCollegeTags(event.nameList, 1);//1:college
            } else {
                majorLoadingContainer.setVisibility(View.GONE);
                majorErrorContainer.setVisibility(View.GONE);
                showMajorTags(event.nameList, 2);//2:major
            }
        } else if (event != null && event.nameList == null) {
            // A null list means no data: the section named by isCollege shows the empty-result
            // message and image.
            if (event.isCollege) {
                collegeErrorContainer.setVisibility(View.VISIBLE);
                collegeErrorText.setText(R.string.view_shared_errorview_message_nodata);
                collegeErrorImage.setImageResource(R.drawable.communitypage_search_empty_status);
            } else {
                majorErrorContainer.setVisibility(View.VISIBLE);
                majorErrorText.setText(R.string.view_shared_errorview_message_nodata);
                majorErrorImage.setImageResource(R.drawable.communitypage_search_empty_status);
            }
        }
    }

    /**
     * Supplies 0 to BaseFragment's error-margin hook.
     */
    @Override
    protected int getErrorTopMargin() {
        return 0;
    }
}

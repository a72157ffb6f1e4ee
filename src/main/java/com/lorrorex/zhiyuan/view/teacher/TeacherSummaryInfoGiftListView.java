/*
 * Shows a short preview of the gifts a teacher has received. Each constructor inflates the layout,
 * hooks up the load-more button and attaches a TeacherGiftAdapter in collapsed-line mode. setData
 * lists no more than MAX_PREVIEW_COUNT gifts and shows the load-more button only when the teacher
 * has more. It then calls AppUtils.fitListViewHeight on the list. Tapping load-more records an
 * event and opens the full gift list for the current teacher. That teacher starts as GlobalData's
 * selected teacher and is replaced by each accepted setData call.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.teacher.TeacherGiftAdapter;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class TeacherSummaryInfoGiftListView extends LinearLayout implements View.OnClickListener {

    /**
     * Preview cap: with 4 gifts only the first 3 appear and the button shows; with exactly 3 or
     * fewer, all appear and the button is hidden.
     */
    public static final int MAX_PREVIEW_COUNT = 3;

    private ListView giftList;
    private View loadMoreButton;
    private TextView pageInfoTitleView;

    private TeacherGiftAdapter giftAdapter;
    private Teacher teacher;

    public TeacherSummaryInfoGiftListView(Context context) {
        super(context);
        initViews();
    }

    public TeacherSummaryInfoGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TeacherSummaryInfoGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void refreshPreview() {
        if (teacher == null) return;
    }

    private void initViews() {
        // Read from GlobalData during construction, so a click on load-more before setData still
        // has a teacher, which may be null.
        teacher = GlobalData.getInstance().getSelectedTeacher();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_teacher_summaryinfo_gift_list_view, this);

        giftList = (ListView) view.findViewById(R.id.teacher_gift_listview);
        loadMoreButton = view.findViewById(R.id.teacher_load_more_btn);
        pageInfoTitleView = (TextView) view.findViewById(R.id.teacher_page_info_title);

        // The view listens to its own button and onClick dispatches on the view id.
        loadMoreButton.setOnClickListener(this);

        giftAdapter = new TeacherGiftAdapter(getContext());

        // Making the inner list non-focusable stops it from taking focus away from the enclosing
        // layout.
        giftList.setFocusable(false);
        giftList.setFocusableInTouchMode(false);
        giftList.setAdapter(giftAdapter);
        // Gift messages in the preview are collapsed to one line.
        giftAdapter.setShowAllLines(false);
    }
    private void openMoreGifts() {
        // Records the "moregift" event, then opens the gift list for the stored teacher.
        ZhiyuanApplication.getEventTracker().onEvent("moregift");
        AppNavigator.openTeacherGiftList(getContext(),teacher);
    }

    private List<GiftData> getInitData(){
        List<GiftData> list = new ArrayList<GiftData>();
        GiftData data = new GiftData();
        data.gift_content = "gift content1";
        data.user_name = "user1";
        data.user_icon = new ImageInfo();
        data.user_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data.gift_icon = new ImageInfo();
        data.gift_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data.gift_name = "gift1";
        list.add(data);
        GiftData data2 = new GiftData();
        data2.gift_content = "gift content2";
        data2.user_name = "user2";
        data2.user_icon = new ImageInfo();
        data2.user_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data2.gift_icon = new ImageInfo();
        data2.gift_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data2.gift_name = "gift2";
        list.add(data2);
        GiftData data3 = new GiftData();
        data3.gift_content = "gift content3";
        data3.user_name = "user3";
        data3.user_icon = new ImageInfo();
        data3.user_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data3.gift_icon = new ImageInfo();
        data3.gift_icon.url="http://203.0.113.10/file/T14tJTBbKT1RCvBVdK.png";
        data3.gift_name = "gift3";
        list.add(data3);
        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the load-more button id is handled; any other view's clicks are ignored.
        switch (v.getId()) {
            case R.id.teacher_load_more_btn:
                openMoreGifts();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshPreview();
    }

    public void setData(Teacher teacher) {
        // Returns early on a null teacher or a null gift list, leaving the earlier teacher, rows
        // and button state as they were.
        if (teacher == null || teacher.gifts == null || teacher == null) return;

        this.teacher = teacher;

        List<GiftData> gifts = teacher.gifts;
        if (gifts.size() > MAX_PREVIEW_COUNT) {
            // subList(0, 3) covers indices 0, 1 and 2, the first three gifts in list order.
            giftAdapter.setGifts(gifts.subList(0, MAX_PREVIEW_COUNT));
            loadMoreButton.setVisibility(View.VISIBLE);
        } else {
            giftAdapter.setGifts(gifts);
            loadMoreButton.setVisibility(View.GONE);
        }
        // Called after the adapter has its rows, so the list height is fitted to the new data.
        AppUtils.fitListViewHeight(giftList);
        refreshPreview();
    }
    /**
     * Sets the section heading text; the null check avoids a crash if the layout lacks the title
     * view.
     */
    public void setPageInfoTitle(String title){
        if(pageInfoTitleView!=null)
            pageInfoTitleView.setText(title);
    }
}

/*
 * Lays the gifts out as a single horizontal row in a GridView, one column per gift, and reports
 * the chosen gift to a GiftSelectListener. setData resets the selection to the first gift, resizes
 * the grid, notifies the listener and then hands the list to the adapter; taps arrive through
 * onItemClick. setTeacher reads the free-gift send times kept in GlobalData for that teacher and
 * asks the adapter to animate gifts sent within the last minute. Because that matching walks the
 * current gift list, setTeacher finds gifts only after setData has supplied them.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.teacher.GiftAdapter;
import com.lorrorex.zhiyuan.fragment.teacher.GiftSelectListener;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.GiftAnimationData;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.model.contact.SendFreeGiftInfo;
import com.lorrorex.zhiyuan.model.contact.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表
 */
public class GiftView extends RelativeLayout implements AdapterView.OnItemClickListener {

    private GridView gridView;

    private GiftAdapter giftAdapter;

    private List<GiftData> gifts;

    private List<GiftAnimationData> animations;

    private GiftSelectListener sendGiftListener;

    /**
     * Window in milliseconds, 60,000, within which a sent free gift still animates.
     */
    private long freeGiftWindow = 60*1000;

    private int animationTime;

    private Teacher teacher;

    private int selectedIndex = 0;

    public GiftView(Context context) {
        super(context);
        initView();
    }

    public GiftView(Context context, AttributeSet aAttrs) {
        super(context, aAttrs);
        initView();
    }

    public GiftView(Context context, AttributeSet aAttrs, int aDefStyle) {
        super(context, aAttrs, aDefStyle);
        initView();
    }

    /**
     * Called from every constructor, so the grid, adapter and animation list exist from
     * construction onward.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_teacher_giftview, this);
        gridView = (GridView)findViewById(R.id.gift_gridview);
        giftAdapter = new GiftAdapter(getContext());
        gridView.setAdapter(giftAdapter);
        gridView.setOnItemClickListener(this);
        animations = new ArrayList<GiftAnimationData>();
    }

    /**
     * The row width is the item width times the count plus one gap between each pair; e.g. 4 gifts
     * of 80px with 10px spacing give 4*80 + 3*10 = 350px.
     */
    private void setupGridView(GridView gridView) {
        // Needs gifts to be non-null; setData stores the list just before calling this.
        int itemCount = gifts.size();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        //gridview依据gift的个数来设置columnWidth以及view的大小


        int horizontalSpacing = gridView.getHorizontalSpacing(); //item之间的间隔
        int itemWidth = gridView.getColumnWidth(); //item的宽度
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The item width comes from a dimension resource, replacing the grid's current column
        // width read above.
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.teacher_main_send_gift_grid_width);
        horizontalSpacing = gridView.getHorizontalSpacing(); //获取gridview中item之间的间隔
        params.width = (itemCount * (itemWidth) + (itemCount - 1) * (horizontalSpacing));

        // NO_STRETCH with one column per gift keeps every item at the fixed width, so the row
        // matches params.width.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(itemCount); // 设置列数量=列表集合数
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setColumnWidth(itemWidth);
        gridView.setLayoutParams(params);
    }

    public GiftData getCurrentSelectGift(){
        // Returns null when there are no gifts and falls back to the first gift when selectedIndex
        // is out of range.
        if(gifts==null || gifts.size()<=0){
            return null;
        }
        if(selectedIndex>=0 && selectedIndex<gifts.size()){
           return gifts.get(selectedIndex);
        }else{
            return gifts.get(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> aArg0, View aArg1, int aArg2, long aArg3) {
        // The tapped position indexes gifts directly, which works because the adapter receives the
        // same list in setData.
        giftAdapter.setSelectedPosition(aArg2);
        if (sendGiftListener != null) {
            sendGiftListener.onGiftSelected(gifts.get(aArg2));
        }
    }

    public void setData(List<GiftData> aGifts){
        gifts = aGifts;
        selectedIndex = 0;
        setupGridView(gridView);
        // The listener hears about the first gift before the adapter receives the list.
        if (sendGiftListener != null) {
            GiftData data = getCurrentSelectGift();
            sendGiftListener.onGiftSelected(data);
        }
        giftAdapter.setGifts(aGifts);
        giftAdapter.setSelectedPosition(0);
    }

    public void setSendGiftListener(GiftSelectListener aSendGiftListener) {
        this.sendGiftListener = aSendGiftListener;
    }

    public void setTeacher(Teacher aTeacher) {
        long currentTime = System.currentTimeMillis();
        this.teacher = aTeacher;
        // Animations are rebuilt from scratch for each teacher.
        animations.clear();
        // A null teacher only turns flashing on and returns.
        if(aTeacher==null){
            giftAdapter.setFlashing(true);
        }
        if (aTeacher == null)
            return;
        List<SendFreeGiftInfo> infoList = GlobalData.getInstance().getSendFreeGiftInfo();
        if(infoList==null || infoList.size()<=0){
            return;
        }
        for (SendFreeGiftInfo freeGiftInfo : infoList){

            if(freeGiftInfo.getTeacherId()==aTeacher.teacher_id){
                // Elapsed milliseconds since the free gift was sent, cast to int; e.g. sent 20,000
                // ms ago gives 20000, inside the window.
                animationTime = (int) (currentTime - freeGiftInfo.getSendFreeGiftTime());
                // Send times in the future, or 60,000 ms or more in the past, are skipped.
                if (currentTime > freeGiftInfo.getSendFreeGiftTime()
                        && animationTime < freeGiftWindow) {
                    if (gifts != null && gifts.size() > 0) {
                        for (GiftData giftData : gifts) {
                            // Each gift whose product_id matches adds an entry, and the adapter
                            // receives the grown list after every match.
                            if (giftData.product_id == freeGiftInfo
                                    .getProductId()) {
                                GiftAnimationData giftAnimationData = new GiftAnimationData();
                                giftAnimationData.productId = freeGiftInfo
                                        .getProductId();
                                giftAnimationData.animationTime = animationTime;
                                animations.add(giftAnimationData);
                                giftAdapter.setFlashing(true);
                                giftAdapter.setAnimations(true, animations);
                            }
                        }
                    }

                }
            }

        }
    }
}

/*
 * Renders one coupon in a list row: once inflation finishes the child views are cached, and
 * setData stores a coupon and binds it. Binding picks background drawables, the enabled state of
 * the tappable content row and a tip string from the coupon's status, then fills in the validity
 * period, the price and the description. Binding reads the cached child views, so it works only
 * after onFinishInflate has run; before that the fields are null, the bind throws, and setData
 * catches and prints the exception.
 */
package com.lorrorex.zhiyuan.view.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.util.CouponFilter;
import com.lorrorex.zhiyuan.util.DateUtil;

public class CouponItemView extends RelativeLayout{
    //优惠券数据对象
    private Coupon coupon;
    //优惠券使用的过滤条件
    private CouponFilter useCouponsType;
    //顶部展示的优惠时间段文本控件
    private TextView timeText;
    //顶部展示的文本提示控件
    private TextView tipText ;
    //选中图标
    private ImageView selectIcon ;
    //优惠价格
    private TextView priceText ;
    //优惠价格的符号
    private TextView priceSymbolText ;
    //优惠券文本描述控件
    private TextView descriptionText ;
    //控件左边容器
    private LinearLayout leftLayout ;
    //控件右边容器
    private LinearLayout rightLayout ;
    //可作为控件的触发onclick的控件
    private LinearLayout contentLayout ;

    public CouponItemView(Context context) {
        super(context);
    }

    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up each child by id once and caches the reference; every later bind reuses these
     * references, so they must be non-null for binding to succeed.
     */
    private void initViews(){
        timeText = (TextView) findViewById(R.id.view_coupon_couponitemview_time);
        contentLayout = (LinearLayout) findViewById(R.id.view_coupon_listViewItem_ll);
        tipText = (TextView) findViewById(R.id.view_coupon_couponitemview_text);
        selectIcon = (ImageView) findViewById(R.id.view_select_coupon);
        priceText = (TextView) findViewById(R.id.coupon_price);
        priceSymbolText = (TextView) findViewById(R.id.coupon_price_symbol);
        leftLayout = (LinearLayout) findViewById(R.id.view_coupon_item_left_ll);
        rightLayout = (LinearLayout) findViewById(R.id.view_coupon_item_right_ll);
        descriptionText = (TextView) findViewById(R.id.view_coupon_description);
    }

    /**
     * INVISIBLE rather than GONE keeps the price's space, so the row layout does not shift between
     * coupons with and without a price.
     */
    private void setPriceVisible(boolean visible) {
        if (visible) {
            priceText.setVisibility(VISIBLE);
            priceSymbolText.setVisibility(VISIBLE);
        }else{
            priceText.setVisibility(INVISIBLE);
            priceSymbolText.setVisibility(INVISIBLE);
        }
    }

    //数据设置和状态复位
    private void bindData(){
        if(coupon != null){
            //重置状态
            resetState();
            //设置状态为正常
            if(coupon.status == 1){
                // Status 1, 2 and 3 each apply a style; any other value applies none, so the
                // backgrounds, enabled state and tip text from a previous bind stay as they were.
                applyValidStyle();
            }
            //设置状态为已使用
            else if(coupon.status == 2){
                applyUsedStyle();
            }
            //设置状态为过期
            else if(coupon.status == 3){
                applyExpiredStyle();
            }
            //设置优惠券使用时间范围
            if(coupon.valid_start_time > 0 && coupon.valid_end_time > 0) {
                // Times are held in seconds; the long literal 1000L makes the product long, so
                // 1600000000 becomes 1600000000000 ms without int overflow before formatting. Both
                // ends must be positive, otherwise the period line is cleared.
                timeText.setText("有效期  " + DateUtil.formatDate(coupon.valid_start_time* 1000L) + "~" + DateUtil.formatDate(coupon.valid_end_time * 1000L));
            }else{
                timeText.setText("");
            }
            // A zero or negative price hides the amount and its symbol; priceText is not rewritten
            // in that case and keeps its last text while hidden.
            if(coupon.price > 0){
                priceText.setText(String.valueOf(coupon.price));
                setPriceVisible(true);
            }else{
                setPriceVisible(false);
            }

            //设置优惠券描述文本
            descriptionText.setText(coupon.description);
        }
    }

    //重置优惠券状态
    private void resetState(){
    }

    //设置状态为正常
    private void applyValidStyle(){
        // Only the valid style enables contentLayout, so only status 1 coupons let taps on the row
        // reach its click listener.
        leftLayout.setBackgroundResource(R.drawable.list_item_valid_coupons_left_bg);
        rightLayout.setBackgroundResource(R.drawable.list_item_valid_coupons_right_bg);

        //只有可用可点，其余不能使用和无法点击
        contentLayout.setEnabled(true);
        //可以使用，这里需要设置提示文案
            tipText.setText(R.string.coupon_use_tip_text_view);
    }

    //设置状态为已使用
    private void applyUsedStyle(){
        leftLayout.setBackgroundResource(R.drawable.list_item_invalid_coupons_left_bg);
        rightLayout.setBackgroundResource(R.drawable.list_item_invalid_coupons_right_bg);
        contentLayout.setEnabled(false);
        //已使用，这里需要设置提示文案
        tipText.setText(R.string.coupon_already_used_tip_text_view);
    }

    //设置优惠券过期
    private void applyExpiredStyle(){
        leftLayout.setBackgroundResource(R.drawable.list_item_invalid_coupons_left_bg);
        rightLayout.setBackgroundResource(R.drawable.list_item_invalid_coupons_right_bg);
        contentLayout.setEnabled(false);
        tipText.setText(R.string.coupon_expired_tip_text_view);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookup has to wait until inflation has added the children; they do not exist yet
        // in the constructors.
        initViews();
    }

    public void setData(Coupon data){
        if(data == null){
            return;
        }
        this.coupon = data ;
        // Any exception during binding, such as one from a null child view, is printed and
        // swallowed, which can leave the row partly bound.
        try{
            bindData();
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    public void setUse_coupons_type(CouponFilter use_coupons_type){
        this.useCouponsType = use_coupons_type;
    }
}

/*
 * Panel for picking a gift from the embedded GiftView, choosing how many to send and pressing the
 * give button. Selections flow from GiftView through giftSelectListener to
 * SendGiftSelectionAdapter and then to handleGiftSelected. handleGiftSelected records each free
 * gift (price 0) with the current time for the selected teacher in the shared list in GlobalData,
 * which GiftView reads to animate gifts. The plus and minus buttons step the count text between 1
 * and the gift's max_buy_count and switch their images between enabled and disabled. canSend
 * blocks further give presses until handleGiftSelected resets it.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.teacher.GiftSelectListener;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.model.contact.GiftInfo;
import com.lorrorex.zhiyuan.model.contact.SendFreeGiftInfo;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 送礼物view
 */
public class SendGiftView extends RelativeLayout implements View.OnClickListener {

    View countView;

    private Teacher teacher;

    private View countContainer;

    View countAdjustContainer;

    private Button giveButton;

    ImageView addButton;

    ImageView minusButton;

    TextView giftNumText;

    /**
     * Count text captured at the start of every click.
     */
    private String countText;

    private GiftView giftView;

    GiftSelectListener sendGiftListener;

    /**
     * Cleared by a give press that has a selected gift and set again by handleGiftSelected, so the
     * give button acts once per selection.
     */
    private boolean canSend = true;

    /**
     * setGiftInfoData sets this to the first gift; the count and give branches of onClick need it
     * non-null.
     */
    GiftData selectedGift;

    public static final int DEFAULT_VALUE = 1;

    private GiftInfo giftInfo;

    public SendGiftView(Context context) {
        super(context);
        initView();
    }

    public SendGiftView(Context context, AttributeSet aAttrs) {
        super(context, aAttrs);
        initView();
    }

    public SendGiftView(Context context, AttributeSet aAttrs, int aDefStyle) {
        super(context, aAttrs, aDefStyle);
        initView();
    }

    /**
     * The plus and minus buttons start with their disabled images. Gift selections from GiftView
     * are routed to handleGiftSelected. The teacher is the selected one, whom the screen's gifts
     * go to.
     */
    private void initView() {
        // Read once at construction; nothing else in this class assigns teacher, so free gifts are
        // recorded against the teacher selected at that moment.
        teacher = GlobalData.getInstance().getSelectedTeacher();
        LayoutInflater.from(getContext()).inflate(R.layout.view_teacher_sendgiftview, this);
        //礼物数量
        countContainer = findViewById(R.id.sendgiftview_count_container);
        //数量调整容器
        countAdjustContainer = findViewById(R.id.sendgiftview_count_adjust_container);
        //数量调整
        countView = findViewById(R.id.sendgiftview_count);
        //赠送礼物按钮
        giveButton = (Button) findViewById(R.id.sendgiftview_givegift);
        //选择礼物的数量
        giftNumText = (TextView) findViewById(R.id.sendgiftview_giftnum);
        //数量加号按钮
        addButton = (ImageView) findViewById(R.id.sendgiftview_add_gift);
        //数量减号按钮
        minusButton = (ImageView) findViewById(R.id.sendgiftview_minus_gift);

        minusButton.setOnClickListener(this);
        giveButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        addButton.setImageResource(R.drawable.gift_number_add_disabled);
        minusButton.setImageResource(R.drawable.gift_number_cut_disabled);

        giveButton.setBackgroundResource(R.drawable.send_gift_selector);
        //礼物列表
        giftView = (GiftView) findViewById(R.id.sendgiftview_giftview);
        /**设置礼物的选择接口监听*/
        giftView.setSendGiftListener(giftSelectListener);
    }

    /**
     * Null info is ignored; otherwise the list goes to GiftView, whose setData reports the first
     * gift back through giftSelectListener.
     */
    private void bindGifts(GiftInfo aGifts) {
        if (aGifts == null) {
            return;
        }
        // 设置数据
        List<GiftData> gifts = aGifts.getGifts();
        giftView.setData(gifts);
    }

    /**
     * 比较礼物份数
     */
    private void checkCount(GiftData aData) {

        // Integer.parseInt throws NumberFormatException if the count text is not an integer.
        if (Integer.parseInt(giftNumText.getText().toString()) > 0) {
        }
    }

    /**
     * 礼物选择监听
     */
    private GiftSelectListener selectionAdapter = new SendGiftSelectionAdapter(this);

    /**
     * Field initializers run before the constructor body, so this is non-null when initView passes
     * it to GiftView.
     */
    private GiftSelectListener giftSelectListener = new GiftSelectListener() {

        @Override
        public void onGiftSelected(GiftData aData) {
            // The selection goes on to the outer listener and the count controls first.
            selectionAdapter.onGiftSelected(aData);
            handleGiftSelected(aData);
        }
    };

    /**
     * 选中礼物的回调，免费礼物记录赠送时间
     */
    public void handleGiftSelected(GiftData aData) {
        // 如果礼物是免费的
        if (aData != null) {
            // Only zero-priced gifts are recorded; priced gifts go straight to re-enabling the
            // give button.
            if (aData.real_gift_price == 0) {
                SendFreeGiftInfo info = new SendFreeGiftInfo();
                info.setSendFreeGiftTime(System.currentTimeMillis());
                // When teacher is null, info is stored without a teacher id being set.
                if (teacher != null)
                    info.setTeacherId(teacher.teacher_id);
                info.setProductId(aData.product_id);
                List<SendFreeGiftInfo> cachedInfoList = GlobalData
                        .getInstance().getSendFreeGiftInfo();
                // A null list from GlobalData means nothing is recorded.
                if (cachedInfoList != null) {
                    if (cachedInfoList.size() > 0) {
                        for (int i = 0; i < cachedInfoList.size(); i++) {
                            // An entry with the same product and teacher is replaced, so picking
                            // the same free gift again restarts its timestamp.
                            if (cachedInfoList.get(i).getProductId() == info
                                    .getProductId()
                                    && cachedInfoList.get(i)
                                    .getTeacherId() == info
                                    .getTeacherId()) {
                                cachedInfoList.set(i, info);
                                // This early return also skips canSend = true below, so picking an
                                // already recorded free gift leaves canSend as it was.
                                return;
                            }
                        }
                        cachedInfoList.add(info);
                    } else {
                        cachedInfoList.add(info);
                    }
                }

            }

        }

        // Reached for every selection except the replacement case above.
        canSend = true;
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
    }

    public GiftData getCurrentSelectGift() {
        return selectedGift;
    }

    @Override
    public void onClick(View view) {
        // Both count branches parse this text and need it to be an integer.
        countText = giftNumText.getText().toString();
        switch (view.getId()) {
            case R.id.sendgiftview_givegift:
                if (canSend) {
                    if (selectedGift != null) {
                        canSend = false;
                        checkCount(selectedGift);
                    } else {
                        ToastManager.getInstance().showToast(getContext(), "请选择送给老师的礼物", ToastType.ATTENTION);
                    }
                }
                break;
            case R.id.sendgiftview_minus_gift:
                // Minus acts only above 1, and reaching 1 switches the minus image to disabled;
                // e.g. 3 to 2 keeps it enabled, 2 to 1 disables it.
                if (selectedGift != null && !TextUtils.isEmpty(countText) && Integer.parseInt(countText) > 1) {
                    int nowCount = Integer.parseInt(countText);
                    giftNumText.setText(String.valueOf(nowCount - 1));
                    addButton.setImageResource(R.drawable.gift_number_add_selector);
                    if ((nowCount - 1) == 1) {
                        minusButton.setImageResource(R.drawable.gift_number_cut_disabled);
                    }
                }
                break;
            case R.id.sendgiftview_add_gift:
                // Plus needs a priced gift below max_buy_count, so a free gift's count never
                // rises; e.g. with max 5, going from 4 to 5 switches the plus image to disabled.
                if (selectedGift != null && !TextUtils.isEmpty(countText) && Integer.parseInt(countText) < selectedGift.max_buy_count && selectedGift.real_gift_price > 0) {
                    int nowCount = Integer.parseInt(countText);
                    giftNumText.setText(String.valueOf(nowCount + 1));
                    minusButton.setImageResource(R.drawable.gift_number_cut_selector);
                    if ((nowCount + 1) == selectedGift.max_buy_count) {
                        addButton.setImageResource(R.drawable.gift_number_add_disabled);
                    }
                }
                break;
        }
    }

    /**
     * 设置送给老师的礼物数据
     */
    public void setGiftInfoData(GiftInfo aGifts) {
        // giftInfo is stored even when empty, but selection and binding happen only when at least
        // one gift is present.
        this.giftInfo = aGifts;
        if (giftInfo == null || giftInfo.getGifts() == null
                || giftInfo.getGifts().size() <= 0)
            return;
        // Preselects the first gift, matching GiftView.setData, which resets its selection to
        // index 0.
        selectedGift = giftInfo.getGifts().get(0);

        bindGifts(aGifts);
    }

    public void setSendGiftListener(GiftSelectListener aSendGiftListener) {
        this.sendGiftListener = aSendGiftListener;
    }
}

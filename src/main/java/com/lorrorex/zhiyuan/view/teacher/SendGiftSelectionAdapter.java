/*
 * Reacts to a gift chosen in the send-gift panel. It forwards the choice to the panel's own
 * listener and stores it as the selected gift. It then reconciles the count field, its background
 * and the minus and plus buttons with that gift's price type and max_buy_count.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.teacher.GiftSelectListener;
import com.lorrorex.zhiyuan.model.contact.GiftData;

import org.apache.http.util.TextUtils;

class SendGiftSelectionAdapter implements GiftSelectListener {

    final SendGiftView sendGiftView;

    SendGiftSelectionAdapter(SendGiftView view) {
        sendGiftView = view;
    }

    @Override
    public void onGiftSelected(GiftData giftData) {
        if (sendGiftView.sendGiftListener != null) {
            sendGiftView.sendGiftListener.onGiftSelected(giftData);
        }
        sendGiftView.selectedGift = giftData;

        // Price type 2 or an empty field resets the count to 1. Otherwise a count above the cap is
        // clamped: a field showing 5 with max_buy_count 3 becomes 3.
        if (sendGiftView.selectedGift.price_type == 2
                || TextUtils.isEmpty(sendGiftView.giftNumText.getText().toString())) {
            sendGiftView.giftNumText.setText("1");
        } else {
            // The field must hold a decimal integer here, because Integer.parseInt throws
            // NumberFormatException on any other text.
            if (!TextUtils.isEmpty(sendGiftView.giftNumText.getText().toString())
                    && Integer.parseInt(sendGiftView.giftNumText.getText().toString()) >
                    sendGiftView.selectedGift.max_buy_count) {
                sendGiftView.giftNumText.setText(String.valueOf(sendGiftView.selectedGift.max_buy_count));
            }
        }

        // Price type 2 hides the count controls with INVISIBLE, so they keep their space in the
        // layout.
        if (sendGiftView.selectedGift.price_type == 2) {
            sendGiftView.countAdjustContainer.setVisibility(View.INVISIBLE);
            sendGiftView.countView.setVisibility(View.INVISIBLE);
        } else {
            sendGiftView.countAdjustContainer.setVisibility(View.VISIBLE);
            sendGiftView.countView.setVisibility(View.VISIBLE);
        }

        // Only a gift capped at one item that is not price type 2 gets the disabled background.
        // The text color is set only in the normal branch.
        if (sendGiftView.selectedGift.max_buy_count == 1 && sendGiftView.selectedGift.price_type != 2) {
            sendGiftView.giftNumText.setBackgroundResource(R.drawable.gift_number_content_disabled);
        } else {
            sendGiftView.giftNumText.setBackgroundResource(R.drawable.gift_number_content_normal);
            sendGiftView.giftNumText.setTextColor(sendGiftView.getResources().getColor(R.color
                    .sendgift_gift_number_content_normal));
        }
        // Minus is enabled only when the count is above 1, so a count of 1 shows the disabled
        // image.
        if (!TextUtils.isEmpty(sendGiftView.giftNumText.getText().toString())
                && Integer.parseInt(sendGiftView.giftNumText.getText().toString()) > 1) {
            sendGiftView.minusButton.setImageResource(R.drawable.gift_number_cut_selector);
        } else {
            sendGiftView.minusButton.setImageResource(R.drawable.gift_number_cut_disabled);
        }
        // Plus is enabled only for a nonzero real_gift_price with a count below the cap: count 3
        // with max_buy_count 3 disables it.
        if (!TextUtils.isEmpty(sendGiftView.giftNumText.getText().toString())
                && sendGiftView.selectedGift.real_gift_price != 0 && sendGiftView.selectedGift.max_buy_count >
                Integer.parseInt(sendGiftView.giftNumText.getText().toString())) {
            sendGiftView.addButton.setImageResource(R.drawable.gift_number_add_selector);
        } else {
            sendGiftView.addButton.setImageResource(R.drawable.gift_number_add_disabled);
        }
    }
}

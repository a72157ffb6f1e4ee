/*
 * Closes the pay activity when the discard confirmation dialog returns Ok; any other button leaves
 * the page open and the order untouched.
 */
package com.lorrorex.zhiyuan.activity.pay;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class DiscardConfirmListener implements DialogListener {

    final ProductPayActivity activity;

    DiscardConfirmListener(ProductPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                activity.finish();
                break;
        }
    }
}

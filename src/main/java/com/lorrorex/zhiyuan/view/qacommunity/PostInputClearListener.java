/*
 * Handles the result of a dialog for the input box: only the Ok button empties the input text, and
 * any other button leaves it unchanged.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class PostInputClearListener implements DialogListener {

    final PostInputBoxView inputBox;

    PostInputClearListener(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                inputBox.inputEditText.setText("");
                break;
        }
    }

}

/*
 * When the dialog closes with the Ok button, clears the input box's text; any other button leaves
 * the text as it is.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class ClearInputDialogListener implements DialogListener {

    final LoveShareInputBoxView inputBox;

    ClearInputDialogListener(LoveShareInputBoxView lv){
        inputBox = lv;

    }
    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                // If the input text watcher is attached, this empty text makes it disable the send
                // button and hide the delete control.
                inputBox.inputEditText.setText("");
                break;
        }
    }
}

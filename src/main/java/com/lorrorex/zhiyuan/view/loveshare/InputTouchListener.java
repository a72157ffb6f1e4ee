/*
 * Handles touches on the input field. A press closes the expression panel and swaps the keyboard
 * button for the expression button. A release by a user who is not signed in opens the login
 * screen instead of letting the field take the touch.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.MotionEvent;
import android.view.View;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;

class InputTouchListener implements View.OnTouchListener {
    final LoveShareInputBoxView inputBox;
    InputTouchListener(LoveShareInputBoxView lv){
        inputBox=lv;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击输入框的时候取消展示表情
            inputBox.expressionView.setVisibility(View.GONE);
            inputBox.expressionButton.setVisibility(View.VISIBLE);
            inputBox.keyboardButton.setVisibility(View.GONE);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            boolean isLogin = SignInUser.getInstance().isSignIn();
            if (!isLogin) {
                AppNavigator.openLogin(inputBox.getContext());
                // Returning true consumes the release so the field does not act on it; every other
                // path returns false and lets the view handle the touch as usual.
                return true;
            }
        }


        return false;
    }
}

/*
 * Handles touches on the input. A press switches from the expression panel back to keyboard mode,
 * and a release sends a signed-out user to login.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.MotionEvent;
import android.view.View;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;

class PostInputTouchListener implements View.OnTouchListener {

    final PostInputBoxView inputBox;

    PostInputTouchListener(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            inputBox.panel.setVisibility(View.GONE);
            inputBox.expressionButton.setVisibility(View.VISIBLE);
            inputBox.keyboardButton.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Returning true on release consumes the event, so a signed-out user's tap ends at
            // login; every other event returns false and reaches the view.
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(inputBox.getContext());
                return true;
            }
        }
        return false;
    }

}

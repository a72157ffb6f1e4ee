/*
 * Saves the score, subject and province chosen in a dialog to SignInUser when the submit view is
 * clicked, then posts a UserInfoChangedEvent and closes the dialog. It reads the shared selection
 * fields on DialogHelper that the subject image listeners and ProvinceItemClickListener set.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.model.SignInUser;

import de.greenrobot.event.EventBus;

final class ScoreSubmitClickListener implements View.OnClickListener 
{
  final EditText scoreInput;
  final Context context;
  final Dialog dialog;
  
  ScoreSubmitClickListener(EditText scoreInput,Context context,Dialog dialog)
  { 
    this.scoreInput = scoreInput;
    this.context = context;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    String mScoreCont = this.scoreInput.getText().toString().trim();
    // Only an empty string or exactly "0" is rejected, so "00" passes, and " 5 " passes as "5"
    // after trimming.
    if (!mScoreCont.equals("") && !mScoreCont.equals("0")) {
      // Any subject value other than 1 or 2, such as one no image listener has set, becomes 2.
      if ((DialogHelper.subjectType != 1) && (DialogHelper.subjectType != 2))
        DialogHelper.subjectType = 2;
      // Recomputes selectedIndex from the province name; if several names match, the last one
      // wins, and if none match, the previous index is kept.
      for (int i = 0; i < DialogHelper.areaItems.size(); i++) {
        if (((AreaItem) DialogHelper.areaItems.get(i)).name.equals(DialogHelper.selectedProvince)) {
          DialogHelper.selectedIndex = i;
        }
      }
      int maxScore = ScoreUtil.getMaxScore(DialogHelper.selectedProvince);
      // A score above the province maximum is capped in the field, for example 800 with a maximum
      // of 750 becomes "750", and the capped text is what gets saved.
      if (maxScore < Integer.parseInt(this.scoreInput.getText().toString().trim())) {
        this.scoreInput.setText(String.valueOf(maxScore));
      }
      SignInUser.getInstance().setUserSubject(DialogHelper.subjectType);
      SignInUser.getInstance().setUserScore(Integer.parseInt(this.scoreInput.getText().toString().trim()));
      SignInUser.getInstance().setUserProvince(((AreaItem) DialogHelper.areaItems.get(DialogHelper.selectedIndex)).name);
      EventBus.getDefault().post(new UserInfoChangedEvent());
      dialog.dismiss();
      
    } else {
      // On rejection the field is cleared and the dialog stays open.
      this.scoreInput.setText("");
      ToastManager.getInstance().show(context, "请填写分数", R.drawable.toast_error);
    }
  }
}

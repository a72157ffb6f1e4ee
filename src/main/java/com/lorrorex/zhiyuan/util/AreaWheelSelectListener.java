/*
 * Applies a wheel choice to the signed-in user. On Ok, when the last clicked view was the area
 * layout, it saves the province at the wheel position and posts UserInfoChangedEvent. Any other
 * result, or any other clicked view, changes nothing.
 */
package com.lorrorex.zhiyuan.util;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.widget.CustomAreaWheelView;
import com.lorrorex.zhiyuan.view.widget.OnWheelResultListener;
import com.lorrorex.zhiyuan.view.widget.WheelResult;

import de.greenrobot.event.EventBus;

final class AreaWheelSelectListener implements OnWheelResultListener {
  @Override
  public void onResult(CustomAreaWheelView wheelView, WheelResult result) {
    switch (result) {
      case Ok:
        // currentCount holds the view id stored by FlipToAreaClickListener and picks which field
        // the wheel was editing.
        switch (DialogHelper.currentCount) {
          case R.id.score_subject_area_areaLayout:
            int index = wheelView.getCurrentItem();
            // The range check and the value saved both use the wheel position.
            if (DialogHelper.areaItems != null && DialogHelper.areaItems.size() > index) {
              SignInUser.getInstance().setUserProvince(DialogHelper.areaItems.get(index).name);
              EventBus.getDefault().post(new UserInfoChangedEvent());
            }
            break;
        }
        break;
      default:
        break;
    }
  }
}

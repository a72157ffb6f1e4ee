/*
 * Handles head bar buttons on the nickname editing screen. Left, Back and Cancel clear the pending
 * nickname in GlobalData and close the screen; Right either saves through the fragment or, when
 * saveLocalName is false, posts the typed name in a SignInEvent and closes.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

class NickNameHeaderListener implements OnHeadBarClickListener {
    final ModifyNickNameFragment fragment;

    NickNameHeaderListener(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Left:
            case Back:
            case Cancel:
                GlobalData.getInstance().setModifyNikeName(null);
                fragment.getHostActivity().finish();
                break;
            case Right:
                // saveLocalName chooses between saving through submitNickName and passing the text
                // on by event.
                if (fragment.saveLocalName) {
                    fragment.submitNickName();
                } else {
                    SignInEvent event = new SignInEvent();
                    // The name is taken from the input as typed; canSubmit is not checked on this
                    // path.
                    event.name =  fragment.nameInput.getText().toString();
                    EventBus.getDefault().post(event);
                    // Finishes only when the host activity still exists and is not already
                    // finishing.
                    if(fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()){
                        fragment.getHostActivity().finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Handler that turns chat events into UI changes on the fragment, keyed by msg.what. Case 1
 * appends a ChatBodyInfo to the adapter, and case 4 re-requests chat info and shows a blocking
 * dialog. Cases 5 and 9 show a single blocking dialog kept in loadingDialog, and cases 7 and 8
 * show message dialogs. Case 10 runs a once-per-second countdown by re-sending itself. Cases that
 * break rather than return go on to a delayed scroll to the end when auto-scroll is on.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;

class ChatroomMessageHandler extends Handler{

		final ChatroomFragment fragment;

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the fragment has lost its host activity are dropped, so
			// no case touches views or dialogs without one.
			if (fragment.getHostActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				ChatBodyInfo bodyInfo = (ChatBodyInfo) msg.obj;
				if (fragment.messageAdapter != null) {
					if (bodyInfo.userprofile != null && SignInUser.getInstance().getChatName().equals(bodyInfo.userprofile.chat_name)) {
					}
					fragment.messageAdapter.addMessage(bodyInfo);
					if (bodyInfo.isUserMessage() && bodyInfo.isTeacherSendMsg()) {
						// For msg_type 0, 1 or 5, or subtype 4, with direct equal to 2 while
						// auto-scroll is off, isPrivateMode is set and the new-message mark is
						// shown instead of scrolling.
						if ((bodyInfo.msg_type == 0 || bodyInfo.msg_type == 1
								||bodyInfo.subtype==4 || bodyInfo.msg_type == 5) && !fragment.scrollOnNew && bodyInfo.direct==2) {
							fragment.isPrivateMode = true;
							fragment.toEndNewMark.setVisibility(View.VISIBLE);
						}
					} else {
						if ((bodyInfo.msg_type == 0 || bodyInfo.msg_type == 1 
								|| bodyInfo.subtype==4 || bodyInfo.msg_type == 5) && !fragment.scrollOnNew && bodyInfo.direct==2) {
							fragment.isPrivateMode = true;
							fragment.toEndNewMark.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
			case 4:// 被关小黑屋, 视为被踢
				String retString=(String) msg.obj;

				fragment.requestChatInfo();
				if(fragment.activity!=null&&!fragment.activity.isFinishing())
				{
					Dialog errorDialog;
					errorDialog = DialogHelper.showNullSafeDialog(fragment.activity,
							TextUtils.isEmpty(retString) ? "你被关在聊课室门外，请稍后再试" : retString, "", fragment.networkRetryListener);
					errorDialog.setCancelable(false);
					errorDialog.setCanceledOnTouchOutside(false);
				}
				
				break;
			case 5:// 网络异常
				// A second event while loadingDialog is still showing returns at once, so these
				// dialogs do not stack; the key blocker then swallows every key, back included.
				if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
					return;
				}
				fragment.loadingDialog = DialogHelper.showNullSafeDialog(fragment.activity, "网络不给力，请检查网络", "", fragment.networkRetryListener);
				fragment.loadingDialog.setCancelable(false);
				fragment.loadingDialog.setOnKeyListener(new ErrorDialogKeyBlocker(this));
				return;
				
			case 8:
            	if(fragment.activity!=null&&!fragment.activity.isFinishing())
 				{
 					Dialog errorDialog;
 					// msg.obj must be non-null here, since toString is called on it directly.
 					errorDialog = DialogHelper.showNullSafeDialog(fragment.activity, msg.obj.toString(), "", fragment.networkRetryListener);
 					errorDialog.setCancelable(false);
 					errorDialog.setCanceledOnTouchOutside(false);
 				}
 				
 				break;
            	
			case 7:
				DialogHelper.showNullSafeDialog(fragment.activity, fragment.activity.getResources().getString(R.string.api_common_failed_tip), "", null);
				break;
				
			case 9:// 时间结束
				if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
					return;
				}
				fragment.loadingDialog = DialogHelper.showNullSafeDialog(fragment.activity, "美好时光总是短暂的，明天准时来参加哦", "", fragment.networkRetryListener);
				fragment.loadingDialog.setCancelable(false);
				fragment.loadingDialog.setOnKeyListener(new CountdownDialogKeyBlocker(this));
				return;
			case 10:// 倒计时
				String countdownString;
				// arg1 carries the remaining seconds.
				int leftTimes=msg.arg1;
				// At zero or below, the input controls, panels and bottom bar are hidden and the
				// end text and evaluation layout are shown; no further message is sent, so the
				// countdown stops here.
				if(leftTimes<=0)
				{
					fragment.hideMorePanel();
					fragment.resetLayout();
					fragment.expressionButton.setVisibility(View.GONE);
					fragment.moreButton.setVisibility(View.GONE);
					fragment.privateChatContainer.setVisibility(View.GONE);
					//移除表情键盘
					fragment.expressionView.setVisibility(View.GONE);
					//移除更多键盘
					fragment.plusContainer.setVisibility(View.GONE);
					fragment.keyboardModeButton.setVisibility(View.GONE);
					fragment.countdownContainer.setVisibility(View.VISIBLE);
					fragment.countdownText.setText(R.string.consult_startend_text);
					fragment.bottomLayout.setVisibility(View.GONE);
					
					fragment.evaluateLayout.setVisibility(View.VISIBLE);
					
					return;
				}
				else
				{
					// Minutes and seconds come from leftTimes/60 and leftTimes%60, so 125 gives 2
					// and 5. The next message carries one second less and is sent 1000 ms later.
					countdownString=String.format(fragment.getActivity().getString(R.string.message_countdown_text_str),leftTimes/60, leftTimes%60);
					fragment.countdownText.setText(countdownString);
					Message countdownMessage=new Message();
					countdownMessage.what=10;
					countdownMessage.arg1=--leftTimes;
					fragment.handler.sendMessageDelayed(countdownMessage, 1000);
					return;
				}
			default:
				break;
			}
			// Only cases that break reach this point. Removing the pending task before reposting
			// means a burst of messages yields one scroll, 300 ms after the last message.
			if (fragment.scrollOnNew && (fragment.messageAdapter != null) && (fragment.messageAdapter.getCount() > 0)) {
				ZhiyuanApplication.getHandler().removeCallbacks(fragment.scrollToEndTask);
				ZhiyuanApplication.getHandler().postDelayed(fragment.scrollToEndTask, 300);
			}
		}
		
		ChatroomMessageHandler(ChatroomFragment fragment)
		{
			// The no-argument super() binds this handler to the Looper of the thread that
			// constructs it.
			super();
			this.fragment = fragment;
		}
	}

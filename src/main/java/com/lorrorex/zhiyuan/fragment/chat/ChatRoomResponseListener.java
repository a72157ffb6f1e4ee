/*
 * Processes the ChatRoomModel returned for the room. Late results are dropped, and generic
 * statuses go to the common handler. On success it stores the model globally, updates the
 * signed-in profile, shows the initial history, queues the history loader and starts joining.
 * Statuses 30 and 34 raise blocking dialogs wired to the fragment's retry listener; any other
 * status, or a null model, shows the network error.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.app.Dialog;
import android.text.TextUtils;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.ChatRoomModel;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

class ChatRoomResponseListener implements Response.Listener<ChatRoomModel>{

		  final ChatroomFragment fragment;

		  ChatRoomResponseListener(ChatroomFragment fragment) {
				this.fragment = fragment;
		  }

		  public void handleChatRoomModel(ChatRoomModel chatRoomModel) {

				// Once the chat is inactive, a response only hides the loading dialog.
				if (!fragment.chatActive) {
					LoadingDialog.getInstance(fragment.activity).hideLoading();
					return;
				}
				
				// A true result from handleStatus ends processing here with the loading dialog
				// hidden.
				if (chatRoomModel != null && 
						(CommonResponseHandler.handleStatus(fragment.activity, chatRoomModel.status, 
								chatRoomModel.error_info, fragment.retryListener))) {
					LoadingDialog.getInstance(fragment.activity).hideLoading();
					return;
				}
				if (chatRoomModel != null) {
					if (chatRoomModel.isSeccuss()) {
							GlobalData.getInstance().setChatRoomModel(chatRoomModel);
							SignInUser.getInstance().getUserProfile().role = chatRoomModel.role;
							// A zero teacher id or an empty teacher name leaves the profile's
							// existing value in place.
							if(chatRoomModel.teacher_id!=0)
								SignInUser.getInstance().getUserProfile().teacher_id = chatRoomModel.teacher_id;
							if(!TextUtils.isEmpty(chatRoomModel.teacher_name))
								SignInUser.getInstance().getUserProfile().teacher_name = chatRoomModel.teacher_name;
							if(chatRoomModel.history!=null&&chatRoomModel.history.size()>0)
							{
								fragment.messageAdapter.prependHistory(chatRoomModel.history);
								// Selecting index history.size() keeps the view just past the
								// prepended block; twenty history rows select position 20.
								fragment.messageListView.setSelection(chatRoomModel.history.size());
									
							}

							// Posted to the application handler, so the history singleton is set
							// up after this method has returned.
							ZhiyuanApplication.getHandler().post(new ChatRoomHistoryLoader(this, chatRoomModel));

							// The join uses the signed-in chat name and the password of the model
							// just stored; the running task is kept in fragment.loadTask.
							if (GlobalData.getInstance().getChatRoomModel() != null) {
								fragment.chatRoomId = chatRoomModel.room_id;
								fragment.loadTask = new JoinRoomTask(fragment, 
										SignInUser.getInstance().getChatName(), 
										GlobalData.getInstance().getChatRoomModel().password);
								fragment.loadTask.execute();
							}
					} else if (chatRoomModel.status == 30) {
						LoadingDialog.getInstance(fragment.activity).hideLoading();
						Dialog errorDialog;
						errorDialog = DialogHelper.showNullSafeDialog(
								fragment.activity, 
								"本聊课室不对你开放", 
								"", fragment.networkRetryListener);
						errorDialog.setCancelable(false);
						errorDialog.setCanceledOnTouchOutside(false);

					} else if (chatRoomModel.status == 34) { // 计时结束
						LoadingDialog.getInstance(fragment.activity).hideLoading();
						Dialog errorDialog;
						errorDialog = DialogHelper.showNullSafeDialog(
								fragment.activity, 
								TextUtils.isEmpty(chatRoomModel.getErrorInfo()) ? 
										"美好时光总是短暂的，明天准时来参加哦" : chatRoomModel.getErrorInfo(), 
										"", fragment.networkRetryListener);
						errorDialog.setCancelable(false);
						errorDialog.setCanceledOnTouchOutside(false);
					} else {
						fragment.showNetworkError();
					}
				} else {
					fragment.showNetworkError();
				}
			
		}
		
		@Override
		public void onResponse(ChatRoomModel chatRoomModel) {
			handleChatRoomModel(chatRoomModel);
		}
	}

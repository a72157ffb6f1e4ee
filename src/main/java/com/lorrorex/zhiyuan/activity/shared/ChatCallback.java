/*
 * Declares callbacks for the chat connecting and disconnecting.
 */
package com.lorrorex.zhiyuan.activity.shared;

interface ChatCallback {
  void onChatConnected();

  void onChatDisconnected();
}

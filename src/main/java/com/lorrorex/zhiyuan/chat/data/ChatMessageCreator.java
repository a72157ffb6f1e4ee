/*
 * Rebuilds ChatMessage objects from a Parcel through the ChatMessage(Parcel) constructor, and
 * makes typed arrays for Android's Parcelable machinery.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

class ChatMessageCreator implements Parcelable.Creator<ChatMessage> {

    @Override
    public ChatMessage createFromParcel(Parcel in) {
        return new ChatMessage(in);
    }

    @Override
    public ChatMessage[] newArray(int size) {
        return new ChatMessage[size];
    }
}

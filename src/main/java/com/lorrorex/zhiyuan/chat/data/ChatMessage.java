/*
 * Message data that can't change except for the read flag, flattened into a Parcel so it can cross
 * the binder in ChatMessageCallback. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order, or every field after a mismatch is misread.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条收到的聊天消息。jId 是回调表的键：群聊消息为房间的 JID，单聊消息为对方的 JID。
 */
public class ChatMessage implements Parcelable {

    private String jId;
    private String from;
    private String to;
    private String body;
    private boolean isRead;

    /**
     * A new message starts unread, since isRead keeps its default false.
     */
    public ChatMessage(String jId, String from, String to, String body) {
        this.jId = jId;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /**
     * Reads fields in the order writeToParcel wrote them: jId, from, to, body, then the read flag.
     */
    protected ChatMessage(Parcel in) {
        jId = in.readString();
        from = in.readString();
        to = in.readString();
        body = in.readString();
        // The boolean travels as an int, because writeToParcel writes it as 1 or 0.
        isRead = in.readInt() != 0;
    }

    public String getjId() {
        return jId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getBody() {
        return body;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(body);
        dest.writeInt(isRead ? 1 : 0);
    }

    /**
     * Incoming parcels are rebuilt through this creator; ChatMessageCallback.Stub calls it to
     * decode message arguments.
     */
    public static final Creator<ChatMessage> CREATOR = new ChatMessageCreator();
}

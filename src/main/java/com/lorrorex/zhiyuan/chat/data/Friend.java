/*
 * A roster contact that can cross component boundaries as a Parcelable; FriendCreator rebuilds it
 * through the package-private Parcel constructor.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 花名册里的一个好友：JID、昵称和在线状态。
 */
public class Friend implements Parcelable {

    String userId;
    String name;
    boolean online;

    public Friend(String userId, String name, boolean online) {
        this.userId = userId;
        this.name = name;
        this.online = online;
    }

    /**
     * Must read in exactly the order writeToParcel writes: userId, name, then online as an int;
     * any reordering would shift every value.
     */
    Friend(Parcel in) {
        userId = in.readString();
        name = in.readString();
        online = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeInt(online ? 1 : 0);
    }

    public static final Creator<Friend> CREATOR = new FriendCreator();
}

/*
 * Turns a Parcel back into a Friend through Friend's package-private Parcel constructor, and makes
 * typed Friend arrays.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

class FriendCreator implements Parcelable.Creator<Friend> {

    @Override
    public Friend createFromParcel(Parcel in) {
        return new Friend(in);
    }

    @Override
    public Friend[] newArray(int size) {
        return new Friend[size];
    }
}

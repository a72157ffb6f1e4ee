/*
 * Client-side binder proxy for IChatService. It turns each interface call into one synchronous
 * transaction on the wrapped remote binder. Every method follows the same steps: obtain a request
 * and a reply Parcel, write the interface token, then write the arguments in declaration order. It
 * then transacts with a fixed integer code, rethrows any exception the service wrote, and reads
 * the result. Both parcels are recycled in a finally block. The only shared state is the remote
 * binder, and the service-side stub must use the same codes and argument order for each call.
 */
package com.lorrorex.zhiyuan.chat.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorrorex.zhiyuan.chat.data.ChatMessageCallback;
import com.lorrorex.zhiyuan.chat.data.Friend;

import java.util.List;

class ChatServiceProxy implements IChatService {

    /**
     * Binder of the service this proxy forwards to. Every call transacts on it and asBinder hands
     * it back.
     */
    private IBinder remote;

    /**
     * Wraps a binder already obtained for the service. Each later call uses it, so it must be
     * non-null.
     */
    ChatServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Sends username then password with code 1 and reads back an int flag. authenticate writes the
     * same payload and differs only by code 2, so the service tells the two apart by code alone.
     */
    @Override
    public boolean login(String username, String password) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The service stub checks this token before it reads arguments. It must equal the
            // string returned by getDescriptor.
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(username);
            data.writeString(password);
            // Flags 0 makes this a blocking two-way call, so reply is filled in before transact
            // returns.
            remote.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply. It must come before reading
            // the result, because the exception header sits ahead of the return value.
            reply.readException();
            // A boolean travels as an int: the service writes 1 for true and 0 for false, and any
            // nonzero value reads as true.
            return reply.readInt() != 0;
        } finally {
            // Parcels come from a shared pool. Recycling in finally returns them even when
            // transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean authenticate(String username, String password) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(username);
            data.writeString(password);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void disconnect() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerCallback(String userId, ChatMessageCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userId);
            // A null callback is sent as a null binder rather than calling asBinder on null, so
            // the service reads null for it.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same wire layout as registerCallback, a string then the callback binder, but with code 5.
     */
    @Override
    public void unregisterCallback(String location, ChatMessageCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(location);
            data.writeStrongBinder(callback != null ? callback.asBinder()
                    : null);
            remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends three strings in order, user id, friend id and note, with code 6. No result is read
     * beyond the exception check.
     */
    @Override
    public void addFriend(String userid, String fusrid, String note) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userid);
            data.writeString(fusrid);
            data.writeString(note);
            remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<Friend> getFriendsOf(String userid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userid);
            remote.transact(7, data, reply, 0);
            reply.readException();
            // Reads an element count, then one Friend per entry through Friend.CREATOR. A count of
            // -1 written by the service yields null instead of an empty list.
            return reply.createTypedArrayList(Friend.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the same three strings as addFriend but with code 10. Codes are not in source order,
     * so match each method by its number, not by its position.
     */
    @Override
    public void deleteFriend(String userid, String fusrid, String note) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userid);
            data.writeString(fusrid);
            data.writeString(note);
            remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Uses code 11 with the same name-plus-binder layout as registerCallback.
     */
    @Override
    public void subscribeCallback(String callbackName, ChatMessageCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(callbackName);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(11, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isOnline(String username) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(username);
            // isOnline uses code 8 and getAllFriends code 9, although both appear later in the
            // source than deleteFriend with code 10.
            remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? true : false;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List<Friend> getAllFriends() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            remote.transact(9, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(Friend.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends only the location string with code 12. Unlike unregisterCallback, no callback binder
     * follows it.
     */
    @Override
    public void removeCallback(String location) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(location);
            remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends sender, recipient and message text with code 13. The returned flag comes from the
     * service's int reply.
     */
    @Override
    public boolean sendMessage(String from, String to, String message) throws
            RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(from);
            data.writeString(to);
            data.writeString(message);
            remote.transact(13, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getCurrentUserId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            remote.transact(14, data, reply, 0);
            reply.readException();
            // readString can return null if the service wrote a null string, so callers may
            // receive null.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setNickname(String userid, String nickname) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userid);
            data.writeString(nickname);
            // setNickname uses code 16 while getLastError, which appears after it, uses 15. Keep
            // both numbers as they are, because the stub dispatches on the number alone.
            remote.transact(16, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getLastError() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            remote.transact(15, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends user id, group id and target username with code 17 and returns the service's int flag
     * as a boolean.
     */
    @Override
    public boolean inviteToGroup(String userid, String gid, String sendtousername) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userid);
            data.writeString(gid);
            data.writeString(sendtousername);
            remote.transact(17, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean joinGroup(String userid, String gid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userid);
            data.writeString(gid);
            remote.transact(18, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean changePassword(String userId, String password) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userId);
            data.writeString(password);
            remote.transact(19, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 20 sends the name and password. leaveRoom, with code 21, sends nothing beyond the
     * token.
     */
    @Override
    public boolean joinRoom(String userName, String password) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            data.writeString(userName);
            data.writeString(password);
            remote.transact(20, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void leaveRoom() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            remote.transact(21, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 22 takes no arguments and returns the string the service wrote, which may be null.
     */
    @Override
    public String getRoomSuffix() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lorrorex.zhiyuan.chat.service.IChatService");
            remote.transact(22, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Same string as the interface token written by every call.
     */
    public String getDescriptor() {
        return "com.lorrorex.zhiyuan.chat.service.IChatService";
    }

}

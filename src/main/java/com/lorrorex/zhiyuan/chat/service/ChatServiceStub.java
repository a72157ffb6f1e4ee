/*
 * Server half of the Binder IPC protocol for IChatService. It unpacks each incoming transaction
 * and calls the matching abstract IChatService method, which a subclass such as ChatServiceBinder
 * implements. asInterface gives a client the local object itself when the binder lives in the same
 * process, or else a ChatServiceProxy wrapping the remote binder. onTransact dispatches on the
 * transaction code and checks the interface token. It then reads the arguments from the data
 * parcel in call order, invokes the method, and writes a no-exception header followed by any
 * result into the reply parcel.
 */
package com.lorrorex.zhiyuan.chat.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorrorex.zhiyuan.chat.data.ChatMessageCallback;
import com.lorrorex.zhiyuan.chat.data.Friend;

import java.util.List;

public abstract class ChatServiceStub extends Binder implements IChatService {

    /**
     * Interface token. attachInterface registers it for local lookup, INTERFACE_TRANSACTION
     * returns it, and enforceInterface compares it with the token the caller wrote, so both sides
     * must use the same string.
     */
    private static final String DESCRIPTOR = "com.lorrorex.zhiyuan.chat.service.IChatService";

    /**
     * Codes run consecutively from FIRST_CALL_TRANSACTION (1), so login is 1 and getRoomSuffix is
     * 1 + 21 = 22. The calling side must send the same code for each method; renumbering only one
     * side routes calls to the wrong case in onTransact.
     */
    static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_authenticate = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_disconnect = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_addFriend = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_getFriendsOf = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_isOnline = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_getAllFriends = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_deleteFriend = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_subscribeCallback = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_removeCallback = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int TRANSACTION_getCurrentUserId = IBinder.FIRST_CALL_TRANSACTION + 13;
    static final int TRANSACTION_getLastError = IBinder.FIRST_CALL_TRANSACTION + 14;
    static final int TRANSACTION_setNickname = IBinder.FIRST_CALL_TRANSACTION + 15;
    static final int TRANSACTION_inviteToGroup = IBinder.FIRST_CALL_TRANSACTION + 16;
    static final int TRANSACTION_joinGroup = IBinder.FIRST_CALL_TRANSACTION + 17;
    static final int TRANSACTION_changePassword = IBinder.FIRST_CALL_TRANSACTION + 18;
    static final int TRANSACTION_joinRoom = IBinder.FIRST_CALL_TRANSACTION + 19;
    static final int TRANSACTION_leaveRoom = IBinder.FIRST_CALL_TRANSACTION + 20;
    static final int TRANSACTION_getRoomSuffix = IBinder.FIRST_CALL_TRANSACTION + 21;

    /**
     * Construct the stub and attach it to the interface.
     */
    public ChatServiceStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so in-process
        // callers get the object itself and their calls skip parceling.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IChatService interface, generating a proxy
     * if needed.
     */
    public static IChatService asInterface(IBinder obj) {
        // A null binder yields null, so callers must check the result before using it.
        if ((obj == null)) {
            return null;
        }
        // queryLocalInterface returns the attached object only when obj is a local Binder
        // registered under DESCRIPTOR. For a binder from another process it returns null, and the
        // call falls through to the proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IChatService))) {
            return ((IChatService) iin);
        }
        return new ChatServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder, so asBinder on the local object returns the same object that
        // was bound.
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Framework query for the interface token. It is answered without enforceInterface
            // because the caller is asking which interface this is.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_login: {
                // enforceInterface reads the token at the front of the data parcel and throws
                // SecurityException if it differs from DESCRIPTOR. It must run before any argument
                // is read, because the token comes first.
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                // Arguments are read in the order the caller wrote them. Swapping two reads would
                // silently swap username and password, since both are strings.
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                boolean _resy = this.login(_arg0, _arg1);
                reply.writeNoException();
                // A boolean travels as an int, 1 for true and 0 for false, placed after the
                // no-exception header that the caller reads first.
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            // login and authenticate read the same two strings and reply the same way; they differ
            // only in which implementation method runs.
            case TRANSACTION_authenticate: {
                data.enforceInterface(DESCRIPTOR);
                String _arg2;
                _arg2 = data.readString();
                String _arg3;
                _arg3 = data.readString();
                boolean _resy = this.authenticate(_arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_disconnect: {
                data.enforceInterface(DESCRIPTOR);
                this.disconnect();
                // Void calls reply with only the no-exception header.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_registerCallback: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                ChatMessageCallback _arg1;
                // The callback arrives as a raw binder read with readStrongBinder. It is converted
                // through ChatMessageCallback.Stub.asInterface before the implementation sees it.
                _arg1 = ChatMessageCallback.Stub.asInterface(data.readStrongBinder());
                this.registerCallback(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterCallback: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                ChatMessageCallback _arg1;
                _arg1 = ChatMessageCallback.Stub.asInterface(data.readStrongBinder());
                this.unregisterCallback(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_addFriend: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                String _arg2;
                _arg2 = data.readString();
                this.addFriend(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getFriendsOf: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                List<Friend> _result = this.getFriendsOf(_arg0);
                reply.writeNoException();
                // writeTypedList writes the element count and then each Friend as a Parcelable, so
                // the caller must read it back with the matching typed-list read.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_isOnline: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                boolean _resy = this.isOnline(_arg0);
                reply.writeNoException();
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_getAllFriends: {
                data.enforceInterface(DESCRIPTOR);
                // getAllFriends takes no arguments, so after the token check the call goes
                // straight to the implementation.
                List<Friend> _result = this.getAllFriends();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_deleteFriend: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                String _arg2;
                _arg2 = data.readString();
                this.deleteFriend(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_subscribeCallback: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                ChatMessageCallback _arg1;
                _arg1 = ChatMessageCallback.Stub.asInterface(data.readStrongBinder());
                this.subscribeCallback(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_removeCallback: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                // removeCallback takes only the key; the parcel carries no callback binder for it.
                this.removeCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendMessage: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                // Three strings in order: recipient, message text and message type, matching
                // sendMessage's parameters.
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                String _arg2;
                _arg2 = data.readString();
                boolean _resy = this.sendMessage(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_getCurrentUserId: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getCurrentUserId();
                reply.writeNoException();
                // Strings go back with writeString; a null result is written as a null string and
                // read back as null.
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getLastError: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getLastError();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setNickname: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                this.setNickname(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_inviteToGroup: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                String _arg2;
                _arg2 = data.readString();
                boolean _resy = this.inviteToGroup(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_joinGroup: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                boolean _resy = this.joinGroup(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_changePassword: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                boolean _resy = this.changePassword(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_joinRoom: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                boolean _resy = this.joinRoom(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(((_resy) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_leaveRoom: {
                data.enforceInterface(DESCRIPTOR);
                this.leaveRoom();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getRoomSuffix: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getRoomSuffix();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
        }
        // Codes not listed above, including the framework's own such as dump requests, go to
        // Binder's default handling, which returns false for codes it does not know.
        return super.onTransact(code, data, reply, flags);
    }
}

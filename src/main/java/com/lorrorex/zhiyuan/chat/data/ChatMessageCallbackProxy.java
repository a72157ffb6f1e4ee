/*
 * Turns each ChatMessageCallback method into one binder transaction on the remote object it wraps.
 * Three helpers cover the argument shapes: a message that may be null, two strings, or nothing.
 * Each helper writes the interface token and then the arguments, waits for the reply and rethrows
 * any exception the stub reported. The public methods only pick the Stub code and the helper.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of ChatMessageCallback across processes. Codes and write order must match
 * ChatMessageCallback.Stub.onTransact.
 */
class ChatMessageCallbackProxy implements ChatMessageCallback {

    /**
     * The remote Stub's binder; asBinder hands back this binder, not the proxy.
     */
    private IBinder remote;

    ChatMessageCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private void callWithMessage(int code, ChatMessage message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(Stub.DESCRIPTOR);
            // A 1 or 0 marker goes ahead of the message so a null message can be sent; the stub
            // reads the marker first and reads the fields only after a 1.
            if (message != null) {
                data.writeInt(1);
                message.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 makes the call synchronous: it blocks until the stub's onTransact has run
            // and written the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the stub wrote into the reply; after writeNoException it
            // returns normally.
            reply.readException();
        } finally {
            // Both parcels come from the pool and go back in finally, even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    private void callWithStrings(int code, String first, String second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(Stub.DESCRIPTOR);
            // Null strings are allowed; writeString encodes null and the stub's readString returns
            // it as null.
            data.writeString(first);
            data.writeString(second);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private void call(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // With no arguments the parcel holds only the token that the stub's enforceInterface
            // checks.
            data.writeInterfaceToken(Stub.DESCRIPTOR);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onProcessPacket(ChatMessage message) throws RemoteException {
        // Sent with the code for onProcessPacket, so the other side calls onProcessPacket even
        // though onProcessMultiPacket sends the same parcel layout.
        callWithMessage(Stub.TRANSACTION_onProcessPacket, message);
    }

    @Override
    public void onProcessMultiPacket(ChatMessage message) throws RemoteException {
        callWithMessage(Stub.TRANSACTION_onProcessMultiPacket, message);
    }

    @Override
    public void onKicked(String actor, String reason) throws RemoteException {
        callWithStrings(Stub.TRANSACTION_onKicked, actor, reason);
    }

    @Override
    public void onBanned(String actor, String reason) throws RemoteException {
        callWithStrings(Stub.TRANSACTION_onBanned, actor, reason);
    }

    @Override
    public void onClosed() throws RemoteException {
        call(Stub.TRANSACTION_onClosed);
    }

    @Override
    public void onClosedOnError() throws RemoteException {
        call(Stub.TRANSACTION_onClosedOnError);
    }

    @Override
    public void onNotConnectError() throws RemoteException {
        call(Stub.TRANSACTION_onNotConnectError);
    }

    @Override
    public void onNoResponseError() throws RemoteException {
        call(Stub.TRANSACTION_onNoResponseError);
    }

    @Override
    public void onXMPPError() throws RemoteException {
        call(Stub.TRANSACTION_onXMPPError);
    }
}

/*
 * Defines the events the chat service pushes to a client screen and the binder code that delivers
 * them between processes. The receiver extends Stub and implements the methods. The sender gets a
 * ChatMessageCallback from asInterface; across processes that is a ChatMessageCallbackProxy, which
 * turns each call into a transaction code plus a parcel. onTransact checks the interface token,
 * reads the arguments in the proxy's order, calls the matching method and writes an empty
 * no-exception reply.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback from the chat service to a chat screen, in the AIDL style of IChatService: Stub is the
 * receiving side, ChatMessageCallbackProxy the sending side. Both must use the same codes.
 */
public interface ChatMessageCallback extends IInterface {

    void onProcessPacket(ChatMessage message) throws RemoteException;

    /**
     * Same payload as onProcessPacket; only the transaction code tells the two apart.
     */
    void onProcessMultiPacket(ChatMessage message) throws RemoteException;

    void onKicked(String actor, String reason) throws RemoteException;

    void onBanned(String actor, String reason) throws RemoteException;

    void onClosed() throws RemoteException;

    void onClosedOnError() throws RemoteException;

    void onNotConnectError() throws RemoteException;

    void onNoResponseError() throws RemoteException;

    void onXMPPError() throws RemoteException;

    abstract class Stub extends Binder implements ChatMessageCallback {

        /**
         * The proxy writes this as the interface token and enforceInterface checks it, so both
         * sides must hold the same string or every call is rejected.
         */
        static final String DESCRIPTOR = "com.lorrorex.zhiyuan.chat.data.ChatMessageCallback";

        /**
         * Consecutive codes starting at FIRST_CALL_TRANSACTION; the proxy sends these same
         * constants, so each must stay unique.
         */
        static final int TRANSACTION_onProcessPacket = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onProcessMultiPacket = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onKicked = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onBanned = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onClosed = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onClosedOnError = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onNotConnectError = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onNoResponseError = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onXMPPError = IBinder.FIRST_CALL_TRANSACTION + 8;

        /**
         * Registers this object under DESCRIPTOR, which lets queryLocalInterface in asInterface
         * find it within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process the callback object itself comes back; otherwise a proxy.
         */
        public static ChatMessageCallback asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder is a local object attached under this descriptor, so
            // calls within one process skip parcels entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ChatMessageCallback) {
                return (ChatMessageCallback) iin;
            }
            return new ChatMessageCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The binder's descriptor query is answered with DESCRIPTOR and needs no token
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProcessPacket:
                case TRANSACTION_onProcessMultiPacket: {
                    // Reads and checks the token the proxy wrote first; it must run before any
                    // argument is read, since the token sits ahead of them in the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    ChatMessage _arg0 = null;
                    // A 0 marker stands for a null message.
                    if (data.readInt() != 0) {
                        // Consumes the message fields in the order ChatMessage.writeToParcel wrote
                        // them.
                        _arg0 = ChatMessage.CREATOR.createFromParcel(data);
                    }
                    // The two packet codes share one decode path, and this test alone picks the
                    // method.
                    if (code == TRANSACTION_onProcessPacket) {
                        this.onProcessPacket(_arg0);
                    } else {
                        this.onProcessMultiPacket(_arg0);
                    }
                    // The reply carries only the no-exception header, which the proxy consumes
                    // through readException.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onKicked:
                case TRANSACTION_onBanned: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order the proxy wrote them: actor first, then reason; null
                    // strings come back as null.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    if (code == TRANSACTION_onKicked) {
                        this.onKicked(_arg0, _arg1);
                    } else {
                        this.onBanned(_arg0, _arg1);
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onClosed: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onClosed();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onClosedOnError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onClosedOnError();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNotConnectError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onNotConnectError();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNoResponseError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onNoResponseError();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onXMPPError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onXMPPError();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here fall to Binder's default handling, which serves the binder's
            // system codes and reports anything else as not handled.
            return super.onTransact(code, data, reply, flags);
        }
    }
}

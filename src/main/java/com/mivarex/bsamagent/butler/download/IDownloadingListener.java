/*
 * Carries two download callbacks, a busy/idle change per package and a finished task, between
 * processes through a Binder. A holder of an IBinder calls Stub.asInterface. In the same process
 * it gets the Stub itself. Elsewhere it gets a Proxy that writes the interface token and arguments
 * into a Parcel and calls transact with the method's code. Stub.onTransact checks the token, reads
 * the arguments back in the same order and calls the implementation. Both sides must keep the same
 * codes, argument order and null marker for the task.
 */
package com.mivarex.bsamagent.butler.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivarex.bsamagent.butler.data.PLTask;

/**
 * Callback of the download status share service (the AIDL interface IDownloadingListener and its
 * Stub and Proxy, written out as the AIDL tool would).
 */
public interface IDownloadingListener extends IInterface {

    void onDownloadingChanged(String pkg, boolean downloading) throws RemoteException;

    void onDownloadFinished(String downloaderPkg, PLTask task) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadingListener {
        private static final String DESCRIPTOR = "com.mivarex.bsamagent.butler.download.IDownloadingListener";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION, and Proxy and onTransact must use the same
         * number for each method.
         */
        static final int TRANSACTION_onDownloadingChanged = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onDownloadFinished = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering this object under the descriptor is what lets asInterface hand it back
            // directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadingListener asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the implementation is called directly, so no Parcel is built.
            if (local instanceof IDownloadingListener) return (IDownloadingListener) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Framework descriptor queries are answered with this interface's name, without
                // checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDownloadingChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, so any nonzero value reads as true, matching
                    // the 1 or 0 the Proxy writes.
                    onDownloadingChanged(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDownloadFinished:
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    // A marker of 0 means the sender passed a null task. Only a nonzero marker is
                    // followed by the PLTask fields.
                    PLTask task = data.readInt() != 0 ? PLTask.CREATOR.createFromParcel(data) : null;
                    onDownloadFinished(pkg, task);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDownloadingListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDownloadingChanged(String pkg, boolean downloading) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeInt(downloading ? 1 : 0);
                    remote.transact(TRANSACTION_onDownloadingChanged, data, reply, 0);
                    // With flags 0 the call waits for the reply, and readException rethrows here
                    // an exception the receiver reported.
                    reply.readException();
                } finally {
                    // Both pooled parcels go back to the pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDownloadFinished(String downloaderPkg, PLTask task) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(downloaderPkg);
                    // The 1/0 marker is what lets onTransact rebuild a null task as null instead
                    // of reading garbage fields.
                    if (task != null) {
                        data.writeInt(1);
                        task.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onDownloadFinished, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

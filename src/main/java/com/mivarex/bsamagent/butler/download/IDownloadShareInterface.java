/*
 * Declares the cross-process service calls and carries them over Binder. asInterface returns the
 * Stub itself within its own process, and otherwise wraps the binder in a Proxy. Each Proxy method
 * writes the interface token and its arguments into a Parcel, transacts synchronously and reads
 * back any exception and the result. Stub.onTransact checks the token, reads the arguments in the
 * same order and calls the service's implementation. The write order in Proxy and the read order
 * in onTransact must stay identical, field for field.
 */
package com.mivarex.bsamagent.butler.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivarex.bsamagent.butler.data.PLTask;

/**
 * Interface of StatusShareService, through which downloaders in several processes tell each other
 * which packages they download (the AIDL interface IDownloadShareInterface and its Stub and
 * Proxy, written out as the AIDL tool would).
 */
public interface IDownloadShareInterface extends IInterface {

    /**
     * The downloading flag crosses the process boundary as an int, 1 or 0.
     */
    void setDownloading(String pkg, boolean downloading) throws RemoteException;

    boolean isDownloadingByOthers(String pkg) throws RemoteException;

    /**
     * The listener travels as its binder, so the service side gets a proxy for it; pid is sent as
     * a plain int.
     */
    void registerDownloadingListener(IDownloadingListener listener, int pid) throws RemoteException;

    void unregisterDownloadingListener(IDownloadingListener listener) throws RemoteException;

    /**
     * The task may be null; a presence flag written before it tells the two cases apart.
     */
    void setDownloadFinished(String downloaderPkg, PLTask task) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadShareInterface {
        /**
         * Written as the token by every Proxy call and checked by enforceInterface, so both
         * processes must use this exact string.
         */
        private static final String DESCRIPTOR = "com.mivarex.bsamagent.butler.download.IDownloadShareInterface";
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION. The range check in onTransact
         * assumes setDownloadFinished is the highest, so a new method needs a new code, a wider
         * range and its own case.
         */
        static final int TRANSACTION_setDownloading = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isDownloadingByOthers = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerDownloadingListener = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterDownloadingListener = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setDownloadFinished = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadShareInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In-process callers get the implementation directly, with no parceling.
            if (local instanceof IDownloadShareInterface) return (IDownloadShareInterface) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                // Binder's INTERFACE_TRANSACTION asks which interface this is, and the answer is
                // the descriptor.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range fall through to Binder's own handling.
            if (code < TRANSACTION_setDownloading || code > TRANSACTION_setDownloadFinished) {
                return super.onTransact(code, data, reply, flags);
            }
            // A token that does not match the descriptor makes enforceInterface throw
            // SecurityException before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_setDownloading:
                    // Reads the string and then the int, mirroring Proxy.setDownloading; any
                    // nonzero int means true.
                    setDownloading(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case TRANSACTION_isDownloadingByOthers:
                    boolean result = isDownloadingByOthers(data.readString());
                    reply.writeNoException();
                    // The result follows writeNoException, matching the Proxy, which calls
                    // readException before readInt.
                    reply.writeInt(result ? 1 : 0);
                    break;
                case TRANSACTION_registerDownloadingListener:
                    // A null binder in the parcel yields a null listener.
                    registerDownloadingListener(IDownloadingListener.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_unregisterDownloadingListener:
                    unregisterDownloadingListener(IDownloadingListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                // Because of the range check, only setDownloadFinished's code reaches this default
                // case.
                default:
                    String pkg = data.readString();
                    // A flag of 0 means the caller sent a null task; otherwise the task's fields
                    // follow and PLTask.CREATOR rebuilds it.
                    PLTask task = data.readInt() != 0 ? PLTask.CREATOR.createFromParcel(data) : null;
                    setDownloadFinished(pkg, task);
                    reply.writeNoException();
                    break;
            }
            return true;
        }

        private static class Proxy implements IDownloadShareInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Transacts with flags 0, a blocking call that waits for the reply, and readException
             * rethrows any exception sent back. The data parcel is always recycled; the reply is
             * recycled here on failure and otherwise belongs to the caller.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every call's parcel starts with the interface token that onTransact enforces.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void setDownloading(String pkg, boolean downloading) throws RemoteException {
                Parcel data = start();
                data.writeString(pkg);
                data.writeInt(downloading ? 1 : 0);
                // Void calls recycle the reply as soon as readException has passed.
                call(TRANSACTION_setDownloading, data).recycle();
            }

            @Override
            public boolean isDownloadingByOthers(String pkg) throws RemoteException {
                Parcel data = start();
                data.writeString(pkg);
                Parcel reply = call(TRANSACTION_isDownloadingByOthers, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void registerDownloadingListener(IDownloadingListener listener, int pid) throws RemoteException {
                Parcel data = start();
                // A null listener is sent as a null binder, and the other side turns it back into
                // null.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                data.writeInt(pid);
                call(TRANSACTION_registerDownloadingListener, data).recycle();
            }

            @Override
            public void unregisterDownloadingListener(IDownloadingListener listener) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(TRANSACTION_unregisterDownloadingListener, data).recycle();
            }

            @Override
            public void setDownloadFinished(String downloaderPkg, PLTask task) throws RemoteException {
                Parcel data = start();
                data.writeString(downloaderPkg);
                if (task != null) {
                    data.writeInt(1);
                    // The presence flag 1 is followed by the task's own parcel form, written with
                    // flags 0.
                    task.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_setDownloadFinished, data).recycle();
            }
        }
    }
}

// Stand-in for the vendor's smart-policy binder interface (com.smartpolicy.core, a system
// service of the maker's ROM, not served): the listener the "smartpolicyregister" service calls
// back when the phone's scene mode changes (e.g. a game comes to the front). Written from the
// callers: Stub (a Binder the service can call in-process or through transact) and onModeChanged.
package com.smartpolicy.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISmartpolicyListener extends IInterface {

    void onModeChanged(long mode, long extra, String reason) throws RemoteException;

    abstract class Stub extends Binder implements ISmartpolicyListener {
        static final String DESCRIPTOR = "com.smartpolicy.core.ISmartpolicyListener";
        static final int TRANSACTION_onModeChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartpolicyListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISmartpolicyListener) {
                return (ISmartpolicyListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onModeChanged) {
                data.enforceInterface(DESCRIPTOR);
                onModeChanged(data.readLong(), data.readLong(), data.readString());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISmartpolicyListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onModeChanged(long mode, long extra, String reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(mode);
                    data.writeLong(extra);
                    data.writeString(reason);
                    remote.transact(TRANSACTION_onModeChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}

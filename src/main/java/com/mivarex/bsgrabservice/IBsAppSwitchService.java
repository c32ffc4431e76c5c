/*
 * Defines a Binder IPC contract with one call, setTopTaskPackage, which carries a package name
 * string. Stub is the receiving side: asInterface returns the local object when the binder lives
 * in this process, and otherwise wraps it in Proxy. Proxy writes the interface token and then the
 * string into a Parcel and transacts synchronously. Stub.onTransact checks the token, reads the
 * string in the same order and calls the implementation. Both sides must share the same DESCRIPTOR
 * and transaction code, or calls are rejected or fall through to Binder's default handling.
 */
package com.mivarex.bsgrabservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBsAppSwitchService extends IInterface {

    void setTopTaskPackage(String pkg) throws RemoteException;

    abstract class Stub extends Binder implements IBsAppSwitchService {

        /**
         * Token written by Proxy and checked by onTransact; changing it on only one side makes
         * enforceInterface throw.
         */
        private static final String DESCRIPTOR = "com.mivarex.bsgrabservice.IBsAppSwitchService";

        /**
         * FIRST_CALL_TRANSACTION is the lowest code available to user calls; any further method
         * would take the next value.
         */
        static final int TRANSACTION_setTopTaskPackage = (IBinder.FIRST_CALL_TRANSACTION);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IBsAppSwitchService interface, generating
         * a proxy if needed.
         */
        public static IBsAppSwitchService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder registered this descriptor through attachInterface in
            // the same process, which lets the call skip parceling.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if ((iIn != null) && (iIn instanceof IBsAppSwitchService)) {
                return (IBsAppSwitchService) iIn;
            }
            return new IBsAppSwitchService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setTopTaskPackage: {
                    // Rejects parcels whose interface token differs from DESCRIPTOR before any
                    // data is read.
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    setTopTaskPackage(pkg);
                    // Tells Proxy's readException that the call completed, so it returns normally.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes are left to Binder's base handling.
            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy implements IBsAppSwitchService {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setTopTaskPackage(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    // Flags 0 make this a two-way call that blocks until the remote side replies.
                    mRemote.transact(Stub.TRANSACTION_setTopTaskPackage, data, reply,
                            0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}

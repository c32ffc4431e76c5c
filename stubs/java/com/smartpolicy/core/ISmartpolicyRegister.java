// Stand-in for the vendor's smart-policy register service interface (com.smartpolicy.core, the
// ROM's "smartpolicyregister" system service, not served). Written from the callers:
// Stub.asInterface, registerListener (with the event types the listener wants) and
// unregisterListener. Stub is the service side: a device registers it under
// "smartpolicyregister" in its ServiceManager; it keeps the listeners and, on setMode, calls
// back each whose event types match the mode's event.
package com.smartpolicy.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

public interface ISmartpolicyRegister extends IInterface {

    void registerListener(ISmartpolicyListener listener, long eventType) throws RemoteException;

    void unregisterListener(ISmartpolicyListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ISmartpolicyRegister {
        static final String DESCRIPTOR = "com.smartpolicy.core.ISmartpolicyRegister";
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartpolicyRegister asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISmartpolicyRegister) {
                return (ISmartpolicyRegister) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_registerListener:
                    data.enforceInterface(DESCRIPTOR);
                    registerListener(ISmartpolicyListener.Stub.asInterface(data.readStrongBinder()), data.readLong());
                    if (reply != null) reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterListener:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterListener(ISmartpolicyListener.Stub.asInterface(data.readStrongBinder()));
                    if (reply != null) reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISmartpolicyRegister {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerListener(ISmartpolicyListener listener, long eventType) throws RemoteException {
                call(TRANSACTION_registerListener, listener, eventType, true);
            }

            @Override
            public void unregisterListener(ISmartpolicyListener listener) throws RemoteException {
                call(TRANSACTION_unregisterListener, listener, 0, false);
            }

            private void call(int code, ISmartpolicyListener listener, long eventType, boolean withType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (withType) data.writeLong(eventType);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * The device's side of the service: keeps each listener with its event types and tells those
     * that asked for the event of a mode change.
     */
    class Service extends Stub {
        private final Map<IBinder, Long> eventTypes = new LinkedHashMap<>();
        private final Map<IBinder, ISmartpolicyListener> listeners = new LinkedHashMap<>();

        @Override
        public synchronized void registerListener(ISmartpolicyListener listener, long eventType) {
            eventTypes.put(listener.asBinder(), eventType);
            listeners.put(listener.asBinder(), listener);
        }

        @Override
        public synchronized void unregisterListener(ISmartpolicyListener listener) {
            eventTypes.remove(listener.asBinder());
            listeners.remove(listener.asBinder());
        }

        public synchronized int listenerCount() {
            return listeners.size();
        }

        /** The phone's scene changed: calls back every listener registered for [event]. */
        public void setMode(long event, long mode, long extra, String reason) throws RemoteException {
            Map<IBinder, ISmartpolicyListener> copy;
            synchronized (this) {
                copy = new LinkedHashMap<>(listeners);
            }
            for (Map.Entry<IBinder, ISmartpolicyListener> e : copy.entrySet()) {
                Long types = eventTypes.get(e.getKey());
                if (types != null && (types & event) != 0) {
                    e.getValue().onModeChanged(mode, extra, reason);
                }
            }
        }
    }
}

/*
 * The Binder interface of IAccountAuthResponse.aidl (as the aidl tool generates it): the caller's
 * callback for an account authorization (real-name verification): onResult with the result bundle,
 * onError with a code and message.
 */
package com.mivarex.bsaccount;

/**
 * Calls on this interface run in the process that created the Stub; a caller in another process
 * goes through the Proxy, which blocks until the other side returns.
 */
public interface IAccountAuthResponse extends android.os.IInterface {
  /**
   * When the sender passed null, this receives null; the proxy marks that case with a 0 flag and
   * sends no bundle data.
   */
  void onResult(android.os.Bundle result) throws android.os.RemoteException;

  void onError(int errorCode, String errorMessage) throws android.os.RemoteException;

  /**
   * Implemented by the side that receives the callback; onTransact unpacks each incoming call and
   * hands it to onResult or onError on this object.
   */
  abstract class Stub extends android.os.Binder implements IAccountAuthResponse {
    private static final String DESCRIPTOR = "com.mivarex.bsaccount.IAccountAuthResponse";
    /**
     * These codes must match in both processes, because onTransact chooses the method by this
     * number alone.
     */
    static final int TRANSACTION_onResult = android.os.IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onError = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the object itself when it lives in this process, so calls skip parceling; otherwise
     * it wraps the binder in a Proxy. A null binder gives null.
     */
    public static IAccountAuthResponse asInterface(android.os.IBinder obj) {
      if (obj == null) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof IAccountAuthResponse) {
        return (IAccountAuthResponse) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
      switch (code) {
        // Answers the framework's descriptor query with this interface's name.
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onResult: {
          // Throws SecurityException when the caller's interface token differs from DESCRIPTOR.
          data.enforceInterface(DESCRIPTOR);
          // Reads the presence flag that Proxy.onResult writes: nonzero means a bundle follows, 0
          // means null.
          android.os.Bundle arg0 = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
          this.onResult(arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError: {
          data.enforceInterface(DESCRIPTOR);
          // Fields are read in the order Proxy.onError writes them: the code first, then the
          // message.
          int arg0 = data.readInt();
          String arg1 = data.readString();
          this.onError(arg0, arg1);
          reply.writeNoException();
          return true;
        }
        default:
          // Unknown codes fall through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IAccountAuthResponse {
      private final android.os.IBinder remote;

      Proxy(android.os.IBinder remote) {
        this.remote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return remote;
      }

      @Override
      public void onResult(android.os.Bundle result) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          if (result != null) {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Flag 0 makes the call synchronous, so it returns only after the other side's onResult
          // has run.
          remote.transact(TRANSACTION_onResult, data, reply, 0);
          // Rethrows here any exception the other side wrote into the reply.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(errorCode);
          data.writeString(errorMessage);
          remote.transact(TRANSACTION_onError, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}

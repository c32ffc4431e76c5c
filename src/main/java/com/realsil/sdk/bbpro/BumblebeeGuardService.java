/*
 * Foreground companion service that binds to the bbpro BumblebeeService and starts it again when
 * the binding drops. onCreate binds through an explicit intent built from the BumblebeeService
 * action, and each successful connection calls onGuardConnected on the peer. onServiceDisconnected
 * starts the peer again as a foreground service. onStartCommand, and the GuardBinder it hands to
 * clients, put this service in the foreground with its own notification, and onDestroy unbinds.
 */
package com.realsil.sdk.bbpro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.realsil.sdk.bbpro.aidl.IBumblebeeService;
import com.realsil.sdk.bbpro.aidl.IBumblebeeService.ServiceStub;
import com.realsil.sdk.bbpro.aidl.IGuardService;
import com.realsil.sdk.bbpro.internal.BaseService;
import com.realsil.sdk.core.logger.ZLogger;

public class BumblebeeGuardService extends BaseService {

    /**
     * Set by bindGuardService and cleared in onDestroy after unbinding, so unbindService runs at
     * most once.
     */
    public ServiceConnection serviceConnection;

    @Override
    public IBinder onBind(Intent intent) {
        // The binder is created once and the same instance is returned to every client.
        if (binder == null) {
            binder = new GuardBinder();
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindGuardService();
    }

    @Override
    public void onDestroy() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Enters the foreground on every start command, using the fixed notification id from
        // getNotificationId.
        startForeground(getNotificationId(), buildNotification(context));
        return super.onStartCommand(intent, flags, startId);
    }

    public final void bindGuardService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ZLogger.d("guard: " + name.getClassName());
                IBumblebeeService guard = ServiceStub.asInterface(service);
                try {
                    // Runs on every connection, including after the peer restarts, because the
                    // binding stays registered. A RemoteException is printed and otherwise
                    // ignored.
                    guard.onGuardConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                ZLogger.d("disconnected, restart BumblebeeService");
                Intent remote = new Intent("com.realsil.sdk.bbpro.BumblebeeService");
                Intent explicitIntent = getExplicitIntent(getApplicationContext(), remote);
                // A service started this way must call startForeground soon after it starts.
                ContextCompat.startForegroundService(context, explicitIntent);
            }
        };
        Intent remote = new Intent("com.realsil.sdk.bbpro.BumblebeeService");
        Intent explicitIntent = getExplicitIntent(getApplicationContext(), remote);
        // BIND_AUTO_CREATE creates the peer if it is not already running.
        bindService(explicitIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public String getChannelId() {
        return "BumblebeeGuardService";
    }

    @Override
    public String getChannelName() {
        return "BumblebeeGuardService";
    }

    @Override
    public int getNotificationId() {
        return 1111;
    }

    /**
     * Remote entry point that lets a bound peer ask this service to enter the foreground under the
     * given notification id.
     */
    public class GuardBinder extends IGuardService.Stub {

        public GuardBinder() {
        }

        @Override
        public void startForeground(int id) {
            ZLogger.d("startForeground:" + id);
            BumblebeeGuardService.this.startForeground(id, buildNotification(context));
        }

    }
}

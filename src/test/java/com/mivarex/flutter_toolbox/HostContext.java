package com.mivarex.flutter_toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.UserHandle;
import com.mivarex.rom.BsGamePadService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;

/**
 * The system's side of every context (robolectric.properties names it): the ROM's services reached
 * by name, and the app's own services, created once and shared by their starts and binds, as
 * Android runs them. Host delivers the start intents and the stops a service asks of itself; a
 * bind is served here. A service stopped (stopService, stopSelf) while nothing is bound to it is
 * destroyed; a later start creates it anew.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContext extends ShadowContextImpl {
  private static BsGamePadService gamePad = new BsGamePadService();
  private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
  private static final Map<String, IBinder> BINDERS = new HashMap<>();
  /** The app's started services, each with the id of its latest start. */
  private static final Map<String, Integer> STARTS = new HashMap<>();
  /** The connections bound to the app's services, each with its service. */
  private static final Map<ServiceConnection, String> BOUND = new HashMap<>();

  @RealObject private Context context;

  @Resetter
  public static void reset() {
    gamePad = new BsGamePadService();
    SERVICES.clear();
    BINDERS.clear();
    STARTS.clear();
    BOUND.clear();
  }

  @Implementation
  @Override
  protected Object getSystemService(String name) {
    Object service = super.getSystemService(name);
    return service == null && "bsgamepad".equals(name) ? gamePad : service;
  }

  /** A context of an app process that has ended (a test's, when the next starts) starts nothing. */
  @Implementation
  @Override
  protected ComponentName startForegroundService(Intent service) {
    return RuntimeEnvironment.getActivityThread() == null ? null : super.startForegroundService(service);
  }

  @Implementation
  @Override
  protected ComponentName startService(Intent service) {
    return RuntimeEnvironment.getActivityThread() == null ? null : super.startService(service);
  }

  /** The service is no longer started; true when it was running. */
  @Implementation
  @Override
  protected boolean stopService(Intent service) {
    boolean pending = super.stopService(service);
    ComponentName c = component(service);
    return c != null && stop(c.getClassName(), -1) || pending;
  }

  @Implementation
  @Override
  protected void unbindService(ServiceConnection conn) {
    synchronized (HostContext.class) {
      BOUND.remove(conn);
    }
    super.unbindService(conn);
  }

  /**
   * A broadcast addressed to another package reaches none of the app's receivers, as on a phone
   * (Robolectric matches action and data only); it is still sent, for a permission nobody holds.
   */
  @Implementation
  @Override
  protected void sendBroadcast(Intent intent, String receiverPermission) {
    String pkg = intent.getPackage();
    boolean elsewhere = pkg != null && !pkg.equals(RuntimeEnvironment.getApplication().getPackageName());
    super.sendBroadcast(intent, elsewhere ? "host.permission.OTHER_PACKAGE" : receiverPermission);
  }

  /**
   * A receiver registered again through this context with an equal filter stays registered once, as
   * on a phone (Android 11 on), so it gets each broadcast once; the sticky intent is still answered.
   */
  @Implementation
  @Override
  protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    return super.registerReceiver(registered(receiver, filter) ? null : receiver, filter);
  }

  @Implementation
  @Override
  protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
    return super.registerReceiver(registered(receiver, filter) ? null : receiver, filter, flags);
  }

  private boolean registered(BroadcastReceiver receiver, IntentFilter filter) {
    for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
      if (w.broadcastReceiver == receiver && w.context == context && IntentFilter.filterEquals(w.intentFilter, filter)) {
        return true;
      }
    }
    return false;
  }

  @Implementation
  @Override
  protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // the system creates the service on the app's main thread, whichever thread binds
      new Handler(Looper.getMainLooper()).post(() -> bindService(intent, conn, flags));
      return true;
    }
    serve(intent, conn);
    return super.bindService(intent, conn, flags);
  }

  @Implementation
  @Override
  protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection conn) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(() -> bindService(intent, flags, executor, conn));
      return true;
    }
    serve(intent, conn);
    return super.bindService(intent, flags, executor, conn);
  }

  @Implementation
  @Override
  protected boolean bindServiceAsUser(Intent intent, ServiceConnection conn, int flags, UserHandle user) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(() -> bindServiceAsUser(intent, conn, flags, user));
      return true;
    }
    serve(intent, conn);
    return super.bindServiceAsUser(intent, conn, flags, user);
  }

  /** The app's service for [intent], created on first use. */
  @SuppressWarnings("unchecked")
  static ServiceController<? extends Service> service(Intent intent) {
    ComponentName c = component(intent);
    if (c == null) {
      return null;
    }
    ServiceController<? extends Service> controller = SERVICES.get(c.getClassName());
    if (controller == null) {
      try {
        controller = Robolectric.buildService(
            (Class<? extends Service>) Class.forName(c.getClassName()), intent).create();
      } catch (ClassNotFoundException e) {
        return null;
      }
      SERVICES.put(c.getClassName(), controller);
    }
    return controller;
  }

  static Iterable<ServiceController<? extends Service>> services() {
    return SERVICES.values();
  }

  /**
   * Stops the services that asked to since the last look (Robolectric's ShadowService only records
   * stopSelf, stopSelf(startId) and stopSelfResult), as their stopSelf would; true when one was.
   */
  static boolean selfStops() {
    boolean any = false;
    for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(SERVICES.entrySet())) {
      ShadowService s = shadowOf(e.getValue().get());
      if (s.isStoppedBySelf()) {
        int startId = s.getStopSelfId() != 0 ? s.getStopSelfId() : s.getStopSelfResultId() != 0 ? s.getStopSelfResultId() : -1;
        ReflectionHelpers.setField(s, "selfStopped", false);
        ReflectionHelpers.setField(s, "stopSelfId", 0);
        ReflectionHelpers.setField(s, "stopSelfResultId", 0);
        any |= stop(e.getKey(), startId);
      }
    }
    return any;
  }

  /** Host gave the service for [intent] its start [startId]. */
  static synchronized void started(Intent intent, int startId) {
    STARTS.put(component(intent).getClassName(), startId);
  }

  /**
   * Android's stop of a service ([startId] -1: whatever its starts): a start id other than its
   * latest start's leaves it started. Once neither started nor bound, it is destroyed on the main
   * thread. True when it was running and is no longer started.
   */
  static synchronized boolean stop(String name, int startId) {
    if (!SERVICES.containsKey(name) || startId >= 0 && !Integer.valueOf(startId).equals(STARTS.get(name))) {
      return false;
    }
    STARTS.remove(name);
    new Handler(Looper.getMainLooper()).post(() -> {
      ServiceController<? extends Service> controller;
      synchronized (HostContext.class) {
        if (STARTS.containsKey(name) || BOUND.containsValue(name)) {
          return;
        }
        controller = SERVICES.remove(name);
        BINDERS.remove(name);
      }
      if (controller != null) {
        controller.destroy();
        // the system takes a destroyed service's foreground notification away (IntentService's
        // onDestroy does not reach Service's)
        ShadowService s = shadowOf(controller.get());
        if (s.isLastForegroundNotificationAttached()) {
          RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
              .cancel(s.getLastForegroundNotificationId());
        }
      }
    });
    return true;
  }

  private static ComponentName component(Intent intent) {
    if (intent.getComponent() != null) {
      return intent.getComponent();
    }
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
    return info == null || info.serviceInfo == null ? null
        : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
  }

  /** Binds the app's own service for [intent]: its binder goes to whoever binds with that intent. */
  private static void serve(Intent intent, ServiceConnection conn) {
    ServiceController<? extends Service> controller = service(intent);
    if (controller != null) {
      ComponentName c = component(intent);
      synchronized (HostContext.class) {
        BOUND.put(conn, c.getClassName());
      }
      IBinder binder = BINDERS.computeIfAbsent(c.getClassName(), k -> controller.get().onBind(intent));
      shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
          intent, c, binder);
    }
  }
}

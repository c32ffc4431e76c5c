package com.mivarex.flutter_toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.UserHandle;
import com.mivarex.rom.BsGamePadService;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The system's side of every context (robolectric.properties names it): the ROM's services reached
 * by name, and the app's own services, created once and shared by their starts and binds, as
 * Android runs them. Host delivers the start intents; a bind is served here.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContext extends ShadowContextImpl {
  private static BsGamePadService gamePad = new BsGamePadService();
  private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
  private static final Map<String, IBinder> BINDERS = new HashMap<>();

  @Resetter
  public static void reset() {
    gamePad = new BsGamePadService();
    SERVICES.clear();
    BINDERS.clear();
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

  @Implementation
  @Override
  protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // the system creates the service on the app's main thread, whichever thread binds
      new Handler(Looper.getMainLooper()).post(() -> bindService(intent, conn, flags));
      return true;
    }
    serve(intent);
    return super.bindService(intent, conn, flags);
  }

  @Implementation
  @Override
  protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection conn) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(() -> bindService(intent, flags, executor, conn));
      return true;
    }
    serve(intent);
    return super.bindService(intent, flags, executor, conn);
  }

  @Implementation
  @Override
  protected boolean bindServiceAsUser(Intent intent, ServiceConnection conn, int flags, UserHandle user) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(() -> bindServiceAsUser(intent, conn, flags, user));
      return true;
    }
    serve(intent);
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

  private static ComponentName component(Intent intent) {
    if (intent.getComponent() != null) {
      return intent.getComponent();
    }
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
    return info == null || info.serviceInfo == null ? null
        : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
  }

  /** Binds the app's own service for [intent]: its binder goes to whoever binds with that intent. */
  private static void serve(Intent intent) {
    ServiceController<? extends Service> controller = service(intent);
    if (controller != null) {
      ComponentName c = component(intent);
      IBinder binder = BINDERS.computeIfAbsent(c.getClassName(), k -> controller.get().onBind(intent));
      shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
          intent, c, binder);
    }
  }
}

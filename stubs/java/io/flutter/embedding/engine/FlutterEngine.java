// Stand-in for the Flutter engine (the engine is not served): no Dart VM runs; the engine holds
// the in-process DartExecutor and the plugins, and attaches them to an activity or a service.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.service.ServiceAware;
import io.flutter.embedding.engine.plugins.service.ServicePluginBinding;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.common.PluginRegistry.NewIntentListener;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterEngine implements PluginRegistry {
  private final Context context;
  private final DartExecutor dartExecutor = new DartExecutor();
  private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
  private ActivityBinding activityBinding;
  private ServicePluginBinding serviceBinding;

  public FlutterEngine(Context context) {
    this.context = context.getApplicationContext();
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return this;
  }

  @Override
  public void add(FlutterPlugin plugin) {
    if (has(plugin.getClass())) {
      return;
    }
    plugins.put(plugin.getClass(), plugin);
    plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, this));
    if (plugin instanceof ActivityAware && activityBinding != null) {
      ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
    }
    if (plugin instanceof ServiceAware && serviceBinding != null) {
      ((ServiceAware) plugin).onAttachedToService(serviceBinding);
    }
  }

  @Override
  public boolean has(Class<? extends FlutterPlugin> pluginClass) {
    return plugins.containsKey(pluginClass);
  }

  @Override
  public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
    return plugins.get(pluginClass);
  }

  @Override
  public void remove(Class<? extends FlutterPlugin> pluginClass) {
    FlutterPlugin plugin = plugins.remove(pluginClass);
    if (plugin == null) {
      return;
    }
    if (plugin instanceof ActivityAware && activityBinding != null) {
      ((ActivityAware) plugin).onDetachedFromActivity();
    }
    if (plugin instanceof ServiceAware && serviceBinding != null) {
      ((ServiceAware) plugin).onDetachedFromService();
    }
    plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(context, this));
  }

  @Override
  public void removeAll() {
    for (Class<? extends FlutterPlugin> pluginClass : new ArrayList<>(plugins.keySet())) {
      remove(pluginClass);
    }
  }

  public void attachToActivity(Activity activity) {
    detachFromActivity();
    activityBinding = new ActivityBinding(activity);
    for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
      if (plugin instanceof ActivityAware) {
        ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
      }
    }
  }

  public void detachFromActivity() {
    if (activityBinding == null) {
      return;
    }
    for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
      if (plugin instanceof ActivityAware) {
        ((ActivityAware) plugin).onDetachedFromActivity();
      }
    }
    activityBinding = null;
  }

  /**
   * Unlike attachToActivity here and unlike Flutter's engine, this stub does not first detach a
   * service that is already attached, so its plugins get no onDetachedFromService.
   */
  public void attachToService(Service service) {
    serviceBinding = new ServicePluginBinding() {
      @Override
      public Service getService() {
        return service;
      }

      @Override
      public Object getLifecycle() {
        // Always null in this stub; Flutter's binding gives a reference to the service lifecycle
        // that the engine was handed.
        return null;
      }
    };
    for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
      if (plugin instanceof ServiceAware) {
        ((ServiceAware) plugin).onAttachedToService(serviceBinding);
      }
    }
  }

  public void detachFromService() {
    if (serviceBinding == null) {
      return;
    }
    for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
      if (plugin instanceof ServiceAware) {
        ((ServiceAware) plugin).onDetachedFromService();
      }
    }
    serviceBinding = null;
  }

  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    boolean handled = false;
    if (activityBinding != null) {
      for (RequestPermissionsResultListener l : new ArrayList<>(activityBinding.permissionListeners)) {
        handled |= l.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
    return handled;
  }

  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    boolean handled = false;
    if (activityBinding != null) {
      for (ActivityResultListener l : new ArrayList<>(activityBinding.resultListeners)) {
        handled |= l.onActivityResult(requestCode, resultCode, data);
      }
    }
    return handled;
  }

  public void onNewIntent(Intent intent) {
    if (activityBinding != null) {
      for (NewIntentListener l : new ArrayList<>(activityBinding.newIntentListeners)) {
        l.onNewIntent(intent);
      }
    }
  }

  public void destroy() {
    detachFromActivity();
    detachFromService();
    removeAll();
    dartExecutor.onDetachedFromJNI();
  }

  private static final class ActivityBinding implements ActivityPluginBinding {
    private final Activity activity;
    final List<RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
    final List<ActivityResultListener> resultListeners = new ArrayList<>();
    final List<NewIntentListener> newIntentListeners = new ArrayList<>();

    ActivityBinding(Activity activity) {
      this.activity = activity;
    }

    @Override
    public Activity getActivity() {
      return activity;
    }

    @Override
    public Object getLifecycle() {
      // Gives the androidx Lifecycle itself; Flutter's binding gives a HiddenLifecycleReference
      // that wraps it.
      return activity instanceof androidx.lifecycle.LifecycleOwner
          ? ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle() : null;
    }

    @Override
    public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
      permissionListeners.add(listener);
    }

    @Override
    public void removeRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
      permissionListeners.remove(listener);
    }

    @Override
    public void addActivityResultListener(ActivityResultListener listener) {
      resultListeners.add(listener);
    }

    @Override
    public void removeActivityResultListener(ActivityResultListener listener) {
      resultListeners.remove(listener);
    }

    @Override
    public void addOnNewIntentListener(NewIntentListener listener) {
      newIntentListeners.add(listener);
    }

    @Override
    public void removeOnNewIntentListener(NewIntentListener listener) {
      newIntentListeners.remove(listener);
    }
  }
}

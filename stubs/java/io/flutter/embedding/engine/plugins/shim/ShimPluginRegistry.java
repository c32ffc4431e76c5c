// Stand-in for the Flutter engine's shim that lets v1 plugins (registerWith(Registrar)) run on a
// v2 FlutterEngine (the engine is not served). One engine plugin hands the engine and its activity
// on to every Registrar, which forwards its listeners to that activity.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShimPluginRegistry implements PluginRegistry {
  private final Map<String, ShimRegistrar> registrars = new HashMap<>();
  private final Aggregator aggregator = new Aggregator();

  public ShimPluginRegistry(FlutterEngine engine) {
    engine.getPlugins().add(aggregator);
  }

  @Override
  public Registrar registrarFor(String pluginKey) {
    if (registrars.containsKey(pluginKey)) {
      throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
    }
    ShimRegistrar registrar = new ShimRegistrar();
    registrars.put(pluginKey, registrar);
    // A registrar is attached at once, so registerWith finds the activity that is already attached.
    aggregator.join(registrar);
    return registrar;
  }

  @Override
  public boolean hasPlugin(String pluginKey) {
    return registrars.containsKey(pluginKey);
  }

  /** The one engine plugin that hands the engine and the activity on to every registrar. */
  private static final class Aggregator implements FlutterPlugin, ActivityAware {
    private final List<ShimRegistrar> registrars = new ArrayList<>();
    private FlutterPluginBinding pluginBinding;
    private ActivityPluginBinding activityBinding;

    void join(ShimRegistrar registrar) {
      registrars.add(registrar);
      if (pluginBinding != null) {
        registrar.pluginBinding = pluginBinding;
      }
      if (activityBinding != null) {
        registrar.onAttachedToActivity(activityBinding);
      }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
      pluginBinding = binding;
      for (ShimRegistrar registrar : registrars) {
        registrar.pluginBinding = binding;
      }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
      for (ShimRegistrar registrar : registrars) {
        for (ViewDestroyListener listener : registrar.viewDestroyListeners) {
          listener.onViewDestroy(null);
        }
      }
      pluginBinding = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
      activityBinding = binding;
      for (ShimRegistrar registrar : registrars) {
        registrar.onAttachedToActivity(binding);
      }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
      onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
      onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
      activityBinding = null;
      for (ShimRegistrar registrar : registrars) {
        registrar.activityBinding = null;
      }
    }
  }

  private static final class ShimRegistrar implements Registrar {
    private FlutterPlugin.FlutterPluginBinding pluginBinding;
    private ActivityPluginBinding activityBinding;
    private final List<RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
    private final List<ActivityResultListener> resultListeners = new ArrayList<>();
    private final List<NewIntentListener> newIntentListeners = new ArrayList<>();
    private final List<ViewDestroyListener> viewDestroyListeners = new ArrayList<>();

    @Override
    public Activity activity() {
      return activityBinding == null ? null : activityBinding.getActivity();
    }

    @Override
    public Context context() {
      return pluginBinding.getApplicationContext();
    }

    @Override
    public Context activeContext() {
      return activityBinding == null ? context() : activity();
    }

    @Override
    public BinaryMessenger messenger() {
      return pluginBinding.getBinaryMessenger();
    }

    @Override
    public Registrar addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
      permissionListeners.add(listener);
      if (activityBinding != null) {
        activityBinding.addRequestPermissionsResultListener(listener);
      }
      return this;
    }

    @Override
    public Registrar addActivityResultListener(ActivityResultListener listener) {
      resultListeners.add(listener);
      if (activityBinding != null) {
        activityBinding.addActivityResultListener(listener);
      }
      return this;
    }

    @Override
    public Registrar addNewIntentListener(NewIntentListener listener) {
      newIntentListeners.add(listener);
      if (activityBinding != null) {
        activityBinding.addOnNewIntentListener(listener);
      }
      return this;
    }

    @Override
    public Registrar addViewDestroyListener(ViewDestroyListener listener) {
      viewDestroyListeners.add(listener);
      return this;
    }

    void onAttachedToActivity(ActivityPluginBinding binding) {
      activityBinding = binding;
      for (RequestPermissionsResultListener l : permissionListeners) {
        binding.addRequestPermissionsResultListener(l);
      }
      for (ActivityResultListener l : resultListeners) {
        binding.addActivityResultListener(l);
      }
      for (NewIntentListener l : newIntentListeners) {
        binding.addOnNewIntentListener(l);
      }
    }
  }
}

// Stand-in for the Flutter engine's v1 PluginRegistry (the engine is not served): the Registrar
// that v1 plugins' registerWith receives, and the listeners it takes.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import io.flutter.view.FlutterNativeView;

public interface PluginRegistry {
  Registrar registrarFor(String pluginKey);

  boolean hasPlugin(String pluginKey);

  /**
   * Flutter's v1 Registrar also offers textures, view, asset lookup, publish and more listeners;
   * this stub declares only these.
   */
  interface Registrar {
    Activity activity();

    Context context();

    Context activeContext();

    BinaryMessenger messenger();

    Registrar addRequestPermissionsResultListener(RequestPermissionsResultListener listener);

    Registrar addActivityResultListener(ActivityResultListener listener);

    Registrar addNewIntentListener(NewIntentListener listener);

    Registrar addViewDestroyListener(ViewDestroyListener listener);
  }

  interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  }

  interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
  }

  interface NewIntentListener {
    boolean onNewIntent(Intent intent);
  }

  interface ViewDestroyListener {
    boolean onViewDestroy(FlutterNativeView view);
  }
}

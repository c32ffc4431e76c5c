// Stand-in for the Flutter engine's ServicePluginBinding (the engine is not served).
package io.flutter.embedding.engine.plugins.service;

import android.app.Service;

public interface ServicePluginBinding {
  Service getService();

  Object getLifecycle();
}

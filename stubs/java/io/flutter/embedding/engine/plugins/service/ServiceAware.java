// Stand-in for the Flutter engine's ServiceAware (the engine is not served).
package io.flutter.embedding.engine.plugins.service;

public interface ServiceAware {
  void onAttachedToService(ServicePluginBinding binding);

  void onDetachedFromService();
}

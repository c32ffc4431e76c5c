/*
 * Exposes the device's Android ID to Flutter over a method channel named "device_id_plugin".
 * Attaching to the engine creates the channel, registers this object as its handler and caches the
 * application's content resolver. A "getDeviceID" call reads the secure setting through that
 * resolver, and detaching clears the handler.
 */
package com.cyroren.device_id_plugin;

import android.content.ContentResolver;
import android.provider.Settings;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

/** DeviceIdPlugin */
public class DeviceIdPlugin implements FlutterPlugin, MethodCallHandler {
  private MethodChannel channel;
  private ContentResolver contentResolver;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "device_id_plugin");
    channel.setMethodCallHandler(this);
    contentResolver = flutterPluginBinding.getApplicationContext().getContentResolver();
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if (call.method.equals("getDeviceID")) {
      result.success(getAndroidId());
    } else {
      result.notImplemented();
    }
  }

  private String getAndroidId() {
    // Settings.Secure.getString returns null when the key has no value, and that result goes
    // unchanged to the Dart caller.
    return Settings.Secure.getString(contentResolver, "android_id");
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }
}

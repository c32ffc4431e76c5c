/*
 * Attaches each native plugin of the app to one FlutterEngine, in the listed order. Every plugin
 * has its own try block, so a constructor or registration that throws is logged and the rest still
 * register. Plugins for the current embedding are added straight to the engine's plugin registry.
 * Older-style ones get a Registrar from a ShimPluginRegistry around the same engine and register
 * themselves through their static registerWith. MainActivity calls this from
 * configureFlutterEngine after the default setup.
 */
package com.mivarex.flutter_toolbox;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

/**
 * Registers every plugin of the app on an engine: v2 plugins through FlutterEngine's plugin
 * registry, v1 plugins through registerWith and a Registrar of the shim registry.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(FlutterEngine flutterEngine) {
    // One shim serves every older-style plugin below; each registrarFor key is that plugin's class
    // name.
    ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
    try {
      // Adding to getPlugins attaches the plugin to the engine at once. An exception is caught and
      // logged with the plugin's name and class so the loop of registrations goes on.
      flutterEngine.getPlugins().add(new com.cyroren.device_id_plugin.DeviceIdPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin device_id_plugin, com.cyroren.device_id_plugin.DeviceIdPlugin", e);
    }
    // part: account
    try {
      // This plugin takes the older route: its static registerWith receives a Registrar backed by
      // the shim.
      com.mivarex.bsamagentsdk.BSAMAgentSdkPlugin.registerWith(shimPluginRegistry.registrarFor("com.mivarex.bsamagentsdk.BSAMAgentSdkPlugin"));
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin bsamagentsdk, com.mivarex.bsamagentsdk.BSAMAgentSdkPlugin", e);
    }
    // part: ai
    try {
      flutterEngine.getPlugins().add(new com.example.flutter_feture_ai.FlutterFetureAiPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_feture_ai, com.example.flutter_feture_ai.FlutterFetureAiPlugin", e);
    }
    // part: smartring
    try {
      flutterEngine.getPlugins().add(new com.mivarex.gswellness.hardware.composer.HardwareComposerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin hardware_composer, com.mivarex.gswellness.hardware.composer.HardwareComposerPlugin", e);
    }
    // part: carering
    try {
      flutterEngine.getPlugins().add(new com.mivarex.my_ring.MyRingPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin my_ring, com.mivarex.my_ring.MyRingPlugin", e);
    }
    // part: earbuds
    try {
      flutterEngine.getPlugins().add(new com.mivarex.flutter_lorvevel.FlutterLorvevelPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_lorvevel, com.mivarex.flutter_lorvevel.FlutterLorvevelPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.mivarex.flutter_qualcomm.FlutterQualcommPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_qualcomm, com.mivarex.flutter_qualcomm.FlutterQualcommPlugin", e);
    }
    try {
      // The update plugin also uses the shim route, under its own class name as key.
      com.mivarex.flutter_ota.FlutterOtaPlugin.registerWith(shimPluginRegistry.registrarFor("com.mivarex.flutter_ota.FlutterOtaPlugin"));
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_ota, com.mivarex.flutter_ota.FlutterOtaPlugin", e);
    }
    try {
      io.github.welvatec.flutterbluetoothserial.FlutterBluetoothSerialPlugin.registerWith(shimPluginRegistry.registrarFor("io.github.welvatec.flutterbluetoothserial.FlutterBluetoothSerialPlugin"));
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_bluetooth_serial, io.github.welvatec.flutterbluetoothserial.FlutterBluetoothSerialPlugin", e);
    }
    // part: overlays
    try {
      // Both overlay plugins are added last, each in its own try, so a failure in one leaves the
      // other registered.
      flutterEngine.getPlugins().add(new com.cyroren.gamepad_floating_window.GamepadFloatingWindowPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin gamepad_floating_window, com.cyroren.gamepad_floating_window.GamepadFloatingWindowPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.mivarex.toolbox.floating_window.FloatingWindowPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin floating_window, com.mivarex.toolbox.floating_window.FloatingWindowPlugin", e);
    }
  }
}

/*
 * Connects the Dart channel gamepad_floating_window to the overlay. onAttachedToEngine registers
 * the channel and installs MapperManager's write callback. onMethodCall starts or stops
 * FloatingWindowService and forwards gamepad data, and onDetachedFromEngine removes both hooks.
 * The callback lives on the MapperManager singleton, so the plugin attached last owns it.
 */
package com.cyroren.gamepad_floating_window;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.cyroren.gamepad_floating_window.model.MapperManager;
import com.cyroren.gamepad_floating_window.service.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

/**
 * The gamepad mapping overlay for Dart: shows the floating ball for a game package, passes the
 * gamepad's raw key data to GameController and hands each mapping written by MapperManager to
 * Dart ("writeMapper"), which sends it to the gamepad.
 */
public class GamepadFloatingWindowPlugin implements FlutterPlugin, MethodCallHandler {
  private MethodChannel channel;
  private Context context;
  /**
   * One controller per plugin parses every analysisData payload.
   */
  private final GameController gameController = new GameController();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "gamepad_floating_window");
    channel.setMethodCallHandler(this);
    context = flutterPluginBinding.getApplicationContext();
    // Each int[] row becomes a List<Integer> because the channel codec carries nested lists of
    // integers. For example {{1,2},{3}} goes out as [[1,2],[3]].
    MapperManager.getInstance().mapperWriteInterface = data -> {
      List<List<Integer>> packets = new ArrayList<>();
      for (int[] row : data) {
        List<Integer> packet = new ArrayList<>();
        for (int value : row) {
          packet.add(value);
        }
        packets.add(packet);
      }
      // invokeMethod must run on the main thread, so posting lets MapperManager call this callback
      // from any thread.
      mainHandler.post(() -> channel.invokeMethod("writeMapper", packets));
    };
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    switch (call.method) {
      case "showFloatingWindow": {
        // Without overlay permission the call answers false and starts nothing.
        if (!Settings.canDrawOverlays(context)) {
          result.success(false);
          break;
        }
        String packageName = call.argument("packageName");
        // The manager is looked up here with the context. analysisData uses the no-argument lookup
        // and skips data while that returns null.
        context.startService(new Intent(context, FloatingWindowService.class));
        FloatingWindowManager manager = FloatingWindowManager.getInstance(context);
        manager.setMapperConfigPathWithPackage(packageName);
        // The open mapping view keeps the ball hidden until its close shows it again.
        if (manager.mappingConfigurationView.getParent() == null) {
          manager.setOrientation(context.getResources().getConfiguration().orientation);
        }
        result.success(true);
        break;
      }
      case "hideFloatingWindow":
        context.stopService(new Intent(context, FloatingWindowService.class));
        result.success(null);
        break;
      case "analysisData": {
        List<Integer> data = call.argument("data");
        // Payloads that are null or empty, or that arrive before the manager exists, are dropped
        // but still answered with success.
        if (FloatingWindowManager.getInstance() != null && data != null && !data.isEmpty()) {
          gameController.analysisData(data);
        }
        result.success(null);
        break;
      }
      default:
        result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Clearing the write callback stops MapperManager from posting to a channel that is no longer
    // attached.
    channel.setMethodCallHandler(null);
    MapperManager.getInstance().mapperWriteInterface = null;
  }
}

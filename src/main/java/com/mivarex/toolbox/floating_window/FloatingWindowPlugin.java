/*
 * Carries calls both ways between Flutter and the overlay code. onMethodCall routes calls from one
 * general channel and two device channels to the keyboard window, the keyboard manager, the
 * gamepad control manager or an EventBus post. The public send methods let overlay code push
 * commands back out on the device channels. The static instance is assigned on engine attach so
 * that overlay classes can reach the plugin, and it stays null before that. Showing an overlay
 * starts FloatingWindowService with a device type before the window appears. Closing clears both
 * overlays before it stops that service.
 */
package com.mivarex.toolbox.floating_window;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.mivarex.toolbox.floating_window.gamepad.BodilyConfig;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.keyboard.KeyboardConfigures;
import com.mivarex.toolbox.floating_window.keyboard.KeyboardFloatWindow;
import com.mivarex.toolbox.floating_window.keyboard.KeyboardManager;
import com.mivarex.toolbox.floating_window.keyboard.KeyboardMappingData;
import com.mivarex.toolbox.floating_window.service.FloatingWindowService;
import com.mivarex.toolbox.floating_window.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

/**
 * The gamepad and keyboard overlays for Dart. Dart owns the Bluetooth link to both devices: it
 * reports connections, batteries, key presses and function keys here, and receives what the
 * overlays send to a device (mappings, rotation, gatt mode) on the "floating_window/gamepad" and
 * "floating_window/keyboard" channels.
 */
public class FloatingWindowPlugin implements FlutterPlugin, MethodCallHandler {
    /**
     * Assigned in onAttachedToEngine. onDetachedFromEngine leaves it set, so it still refers to
     * this plugin after a detach.
     */
    public static FloatingWindowPlugin instance;

    private MethodChannel channel;
    private MethodChannel gamePadChannel;
    private MethodChannel keyboardChannel;
    private Context context;
    /**
     * invoke uses this handler to move channel calls from other threads onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Serializes bodily configs and keyboard configures for the device channels and parses the
     * configures that arrive from Dart.
     */
    private final Gson gson = new Gson();

    public static FloatingWindowPlugin getInstance() {
        return instance;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        instance = this;
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "floating_window");
        gamePadChannel = new MethodChannel(binding.getBinaryMessenger(), "floating_window/gamepad");
        keyboardChannel = new MethodChannel(binding.getBinaryMessenger(), "floating_window/keyboard");
        // All three channels share this one handler, so a method name is handled the same way
        // whichever channel it arrives on.
        channel.setMethodCallHandler(this);
        gamePadChannel.setMethodCallHandler(this);
        keyboardChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Only the handlers are removed. The channel fields stay set, and so does context.
        channel.setMethodCallHandler(null);
        gamePadChannel.setMethodCallHandler(null);
        keyboardChannel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        switch (call.method) {
            // Only reports whether the overlay permission is granted; it does not ask for it.
            case "checkFloatWindowPermission":
                result.success(checkFloatWindowPermission());
                break;
            case "showGamePadFloatingWindow":
                // Replies null whatever happens. The keyboard case instead replies false when the
                // permission is missing.
                showGamePadFloatingWindow();
                result.success(null);
                break;
            case "showKeyboardFloatingWindow":
                // Without the overlay permission Dart gets false, and neither the service nor the
                // bar is started.
                if (!checkFloatWindowPermission()) {
                    result.success(false);
                    break;
                }
                startService(FloatingWindowService.DEVICE_TYPE_KEYBOARD);
                KeyboardFloatWindow.INSTANCE.showBar(context);
                result.success(true);
                break;
            case "closeFloatingWindow":
                // Both overlays are cleared, whichever of them was shown, before the shared
                // service is stopped.
                KeyboardFloatWindow.INSTANCE.clearAll();
                BsGamePadControlManager.getInstance(context).clearAllWindow();
                context.stopService(new Intent(context, FloatingWindowService.class));
                result.success(null);
                break;
            // gamepad
            case "setSupportGamePad":
                // Boolean.TRUE.equals treats a missing or null argument as false instead of
                // failing on unboxing.
                BsGamePadControlManager.getInstance(context).setSupportGamePad(Boolean.TRUE.equals(call.argument("support")));
                result.success(null);
                break;
            case "gamePadStateChange": {
                Integer battery = call.argument("battery");
                // A null battery becomes 0 and a null state becomes false. The device argument is
                // passed on as it came.
                BsGamePadControlManager.getInstance(context).gamePadStateChange(call.argument("device"),
                        Boolean.TRUE.equals(call.argument("state")), battery == null ? 0 : battery);
                result.success(null);
                break;
            }
            case "gattModeChange":
                BsGamePadControlManager.getInstance(context).gattModeChange(call.argument("device"),
                        Boolean.TRUE.equals(call.argument("state")));
                result.success(null);
                break;
            case "functionKeys":
                // The value argument goes to the settings window manager without any check.
                BsGamePadControlManager.getInstance(context).getmGamePadSettingsWindowManager().getFunctionKeys(call.argument("value"));
                result.success(null);
                break;
            case "defaultFunctionKeys":
                BsGamePadControlManager.getInstance(context).getmGamePadSettingsWindowManager().getDefaultFunctionKeys(call.argument("value"));
                result.success(null);
                break;
            // keyboard
            case "setConfigures": {
                // Rocker sizes are scaled against the screen height of the landscape game.
                ScreenUtils screenUtils = new ScreenUtils();
                // The smaller side is the landscape height whatever the current orientation. For
                // example, a 1080 by 2400 screen gives 1080.
                KeyboardFloatWindow.INSTANCE.setScreenHeight(Math.min(screenUtils.getScreenWidth(context), screenUtils.getScreenHeight(context)));
                // The argument is JSON text. A null argument makes Gson return null, and that null
                // is handed on.
                KeyboardManager.INSTANCE.setConfigures(gson.fromJson((String) call.argument("configures"), KeyboardConfigures.class));
                result.success(null);
                break;
            }
            case "keyboardKeyDown": {
                Integer keyCode = call.argument("keyCode");
                // A missing keyCode is looked up as -1. Whatever keyCodeOf returns is posted on
                // the default EventBus.
                EventBus.getDefault().post(KeyboardMappingData.Companion.keyCodeOf(keyCode == null ? -1 : keyCode));
                result.success(null);
                break;
            }
            case "keyboardBatteryLevel": {
                Integer battery = call.argument("battery");
                // A missing battery level is shown as 0.
                KeyboardFloatWindow.INSTANCE.updateBatteryLevel(battery == null ? 0 : battery);
                result.success(null);
                break;
            }
            default:
                // Any other method name tells Dart the method is not implemented.
                result.notImplemented();
        }
    }

    /**
     * Code that calls this channel directly does not get invoke's move to the main thread.
     */
    public MethodChannel getGamePadChannel() {
        return gamePadChannel;
    }

    public boolean checkFloatWindowPermission() {
        // Reads context, so it works only after onAttachedToEngine.
        return Settings.canDrawOverlays(context);
    }

    /**
     * Starting the overlay from the background needs the overlay permission too on API 29+.
     */
    public boolean checkBackgroundStartPermission() {
        // On API 28, for example, this returns true even when the overlay permission is not
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(context);
    }

    /**
     * Starts the overlay service for the gamepad and shows its floating ball.
     */
    public void showGamePadFloatingWindow() {
        startService(FloatingWindowService.DEVICE_TYPE_GAME_PAD);
        BsGamePadControlManager.getInstance(context).getmFloatingBallView().showBall();
    }

    /**
     * From API 26 this uses startForegroundService, which expects the service to enter the
     * foreground shortly after it starts.
     */
    private void startService(int deviceType) {
        Intent intent = new Intent(context, FloatingWindowService.class);
        intent.putExtra(FloatingWindowService.DEVICE_TYPE, deviceType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    // to the gamepad, through Dart

    public void enableGattMode(boolean enable) {
        // Sent as a bare boolean argument.
        invoke(gamePadChannel, "enableGattMode", enable);
    }

    public void updateBodilyConfig(List<BodilyConfig> bodilyConfigs) {
        // The whole list goes as one JSON string, not as a structured list.
        invoke(gamePadChannel, "updateBodilyConfig", gson.toJson(bodilyConfigs));
    }

    public void gamePadMapperSave() {
        invoke(gamePadChannel, "gamePadMapperSave", null);
    }

    public void getMetrics() {
        invoke(gamePadChannel, "getMetrics", null);
    }

    public void updateRotation(int rotation) {
        invoke(gamePadChannel, "updateRotation", rotation);
    }

    public void updateGamePadMapping(String config) {
        invoke(gamePadChannel, "updateGamePadMapping", config);
    }

    public void updateRockerMapping(int x, int y, int radius) {
        // The rocker goes as a map with the keys x, y and radius.
        Map<String, Object> args = new HashMap<>();
        args.put("x", x);
        args.put("y", y);
        args.put("radius", radius);
        invoke(gamePadChannel, "updateRockerMapping", args);
    }

    public void getFunctionKeyFromGamePad() {
        invoke(gamePadChannel, "getFunctionKeyFromGamePad", null);
    }

    public void getDefaultFunctionKeyFromGamePad() {
        invoke(gamePadChannel, "getDefaultFunctionKeyFromGamePad", null);
    }

    public void sendFunctionKeyForPubgTencent(byte[] functionKeys) {
        // The standard codec delivers the byte array to Dart as a Uint8List.
        invoke(gamePadChannel, "sendFunctionKeyForPubgTencent", functionKeys);
    }

    // to the keyboard, through Dart

    public void openReceiverKeyboardData() {
        invoke(keyboardChannel, "openReceiverKeyboardData", null);
    }

    public void closeReceiverKeyboardData() {
        invoke(keyboardChannel, "closeReceiverKeyboardData", null);
    }

    public void getKeyboardBatteryLevel() {
        invoke(keyboardChannel, "getKeyboardBatteryLevel", null);
    }

    public void changeKeyboardOrientation(int rotation) {
        invoke(keyboardChannel, "changeKeyboardOrientation", rotation);
    }

    public void updateMapping(KeyboardConfigures configures) {
        // Sent as JSON, the same form that setConfigures parses.
        invoke(keyboardChannel, "updateMapping", gson.toJson(configures));
    }

    /**
     * Channels are used on the main thread, wherever the overlay code calls from.
     */
    private void invoke(MethodChannel target, String method, Object arguments) {
        // On the main thread the call goes out at once. From any other thread it is queued, so it
        // runs later, and calls from one thread keep their order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.invokeMethod(method, arguments);
        } else {
            mainHandler.post(() -> target.invokeMethod(method, arguments));
        }
    }
}

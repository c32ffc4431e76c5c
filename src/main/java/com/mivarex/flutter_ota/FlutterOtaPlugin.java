/*
 * Flutter plugin bound to the "flutter_ota" method channel through the older Registrar API.
 * registerWith keeps the channel and the application context in static fields and initializes the
 * Realtek RtkCore and RtkDfu libraries. onMethodCall answers version queries. For "RtkOTA" it
 * hands the device address and file path to GattOtaUtil, which reports back through a callback.
 * The Flutter call returns at once, and progress and the final state are pushed to Dart later as
 * "progress" and "otaState" calls on the same static channel. registerWith must run before any
 * call that uses these statics.
 */
package com.mivarex.flutter_ota;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;

public class FlutterOtaPlugin implements MethodChannel.MethodCallHandler {
    private static String TAG = "FlutterOtaPlugin";
    /**
     * Static so the asynchronous OTA callbacks can reach Dart without holding a plugin instance.
     */
    static MethodChannel channel;
    static Application applicationContext;

    public static void registerWith(PluginRegistry.Registrar registrar) {
        channel = new MethodChannel(registrar.messenger(), "flutter_ota");
        channel.setMethodCallHandler(new FlutterOtaPlugin());
        applicationContext = (Application) registrar.context().getApplicationContext();
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("OTA")
                .build();
        RtkCore.initialize(applicationContext, rtkConfigure);
        //初始化 dfu
        RtkDfu.initialize(applicationContext, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("startDfu")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("RtkOTA")) {
            // Expects a list of at least two strings: index 0 is the device address and index 1
            // the file path. A shorter list throws IndexOutOfBoundsException.
            ArrayList<String> data = (ArrayList<String>) call.arguments;
            String address = data.get(0);
            String path = data.get(1);
            GattOtaUtil.INSTANCE.connectRemoteDevice(applicationContext, address, path, new GattOtaUtil.OtaStateCallback() {
                @Override
                public void onProgressChanged(int progress) {
                    Log.d(TAG, "onProgressChanged progress: " + progress);
                    channel.invokeMethod("progress", progress);
                }

                @Override
                public void onSuccess() {
                    GattOtaUtil.INSTANCE.clear();
                    // Final state codes sent to Dart are 1 for success and -1 for error.
                    // GattOtaUtil is cleared before the notification in both cases.
                    channel.invokeMethod("otaState", 1);
                    Log.d(TAG, "onSuccess");
                }

                @Override
                public void onError() {
                    GattOtaUtil.INSTANCE.clear();
                    channel.invokeMethod("otaState", -1);
                    Log.d(TAG, "onError");
                }
            });
            // Replies before the OTA finishes; Dart learns the outcome only from the later
            // "otaState" call.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}

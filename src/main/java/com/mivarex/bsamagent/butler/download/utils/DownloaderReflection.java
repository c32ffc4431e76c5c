/*
 * Reaches DownloadManager and DownloadManager.Request methods that are not in the public SDK by
 * looking them up reflectively at run time. The pause, resume and restart helpers share one
 * pattern. Each refuses to act unless the manager's runtime class is exactly
 * android.app.DownloadManager, finds a method taking a long[] of download ids, invokes it, and
 * logs and swallows any failure. reflectionUsable lets callers probe for support first. The two
 * Request helpers return the request they were given, so they can be chained while a download is
 * built.
 */
package com.mivarex.bsamagent.butler.download.utils;

import android.app.DownloadManager;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Method;

// 通过反射调用 DownloadManager 的底层方法
public class DownloaderReflection {
    private final static String TAG = "DownloaderReflection";

    /**
     * The class-name check rejects subclasses and vendor replacements, because the method lookup
     * below is done on the platform class. A null manager or null ids throws inside the try and
     * ends up only in the log.
     */
    public static void pauseDownload(DownloadManager mDownloadManager, long[] ids) {
        try {
            if (!mDownloadManager.getClass().getName().equalsIgnoreCase("android.app.DownloadManager")) {
                Log.w(TAG, "pause failed, DownloadManager not official");
                return;
            }
            Class c = Class.forName("android.app.DownloadManager");
            // ids.getClass() is long[].class, so this matches the overload taking an array of ids;
            // getMethod finds only public methods.
            Method me = c.getMethod("pauseDownload", ids.getClass());
            me.setAccessible(true);
            me.invoke(mDownloadManager, ids);
            Log.w(TAG, "call pauseDownload");

        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    public static void resumeDownload(DownloadManager mDownloadManager, long[] ids) {
        try {
            if (!mDownloadManager.getClass().getName().equalsIgnoreCase("android.app.DownloadManager")) {
                Log.w(TAG, "resume failed, DownloadManager not official");
                return;
            }
            Class c = Class.forName("android.app.DownloadManager");
            Method me = c.getMethod("resumeDownload", ids.getClass());
            me.setAccessible(true);
            me.invoke(mDownloadManager, ids);
            Log.w(TAG, "call resumeDonwload");
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    public static void restartDownload(DownloadManager mDownloadManager, long[] ids) {
        try {
            if (!mDownloadManager.getClass().getName().equalsIgnoreCase("android.app.DownloadManager")) {
                Log.w(TAG, "restartDownload failed, DownloadManager not official");
                return;
            }
            Class c = Class.forName("android.app.DownloadManager");
            Method me = c.getMethod("restartDownload", ids.getClass());
            me.setAccessible(true);
            me.invoke(mDownloadManager, ids);
            Log.w(TAG, "call restartDownload");
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    /**
     * Only the presence of pauseDownload is probed, and its result is taken to cover resume and
     * restart as well. The one-element array exists just to supply long[].class.
     */
    public static boolean reflectionUsable() {
        try {
            long[] ids = {1};
            Class c = Class.forName("android.app.DownloadManager");
            c.getMethod("pauseDownload", ids.getClass());
            Log.i(TAG, "downloader can pause");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static DownloadManager.Request reflectSetFileIconUri(DownloadManager.Request request,String imageUri){
        try {

            Class<?> requestClass = Class.forName("android.app.DownloadManager$Request");
            // getDeclaredMethod also finds non-public methods, but only ones declared on Request
            // itself, and setAccessible allows calling them. On any failure the request is
            // returned unchanged.
            Method method = requestClass.getDeclaredMethod("setFileIconUri", Uri.class);
            method.setAccessible(true);
            method.invoke(request,  Uri.parse(imageUri));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public static DownloadManager.Request setFileSize(DownloadManager.Request request,long fileSize){
        try {
            Class c = Class.forName("android.app.DownloadManager$Request");
            Method me = c.getMethod("setFileSize", long.class);
            me.setAccessible(true);
            me.invoke(request, fileSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }

}

/*
 * Wraps PackageManager and PackageInstaller to install and remove apps and to answer questions
 * about installed packages. installApkSilent streams an APK into an installer session and commits
 * it, and uninstallApp starts a removal. Both return before the work finishes and pass startId,
 * taskId and the package name to broadcast receivers through a PendingIntent keyed by the package
 * name's hash. checkCanInstallSilent decides whether installs can run this way, combining the
 * INSTALL_PACKAGES permission with a reflective whitelist check. The other helpers read install
 * times, system flags, labels, signing digests and server error files.
 */
package com.mivarex.bsamagent.butler.utils;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.mivarex.bsamagent.butler.InstallResultReceiver;
import com.mivarex.bsamagent.butler.UnInstallEventReceiver;
import com.mivarex.common.CommonCarrier;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class PMUtil {

    public static final String TAG = "PMUtil";

    public static final int THREE_DAYS_IN_MILLIS = 3 * 24 * 60 * 60 * 1000;

    /**
     * True when the package has been updated since its first install, meaning its first-install
     * and last-update times differ. An unknown package gives false.
     */
    public static boolean isInstallFromUpdate(Context context, String packageName) {
        boolean isFromUpdate = false;
        try {
            isFromUpdate = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime
                    != context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, packageName + " not found");
        }
        return isFromUpdate;
    }

    // 判断是否为系统应用
    public static boolean isSystemApp(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        // FLAG_SYSTEM has the bit value 1, so comparing the masked flags with 1 tests that bit.
        // This overload checks the calling app itself.
        return (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
    }

    /**
     * Any failure to look the package up, not just a missing name, is swallowed and reported as
     * not a system app.
     */
    public static boolean isSystemApp(String packageName, Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (Throwable e) {
        }
        if (packageInfo != null) {
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        }
        return false;
    }

    /**
     * Return codes of installApkSilent. COMMIT_SUCCESS means only that the session was committed,
     * not that the installation finished.
     */
    public static final int COMMIT_SUCCESS = 2;
    public static final int COMMIT_FAILED = 4;
    public static final int COMMIT_FAILED_INSUFFICIENT_SPACE = 8;
    public static int installApkSilent(Context context, String apkPath, int startId, int taskId, String expectedPkg) {
        String pkgName = null;
        String versionName = "";
        int versionCode = -1;

        PackageInfo pkgInfo = context.getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            versionCode = pkgInfo.versionCode;
            versionName = pkgInfo.versionName;
            pkgName = pkgInfo.applicationInfo.packageName;
        }
        // A missing or unparsable APK yields no PackageInfo, so the method fails before it opens
        // any session.
        if (pkgName == null) {
            return COMMIT_FAILED;
        }
        Log.i(TAG, "to install " + pkgName + "[" + versionName + "#" + versionCode + "]");
        PackageInstaller.Session session = null;
        InputStream in = null;
        try {
            //1.创建安装会话
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            int sessionId = packageInstaller.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            session = packageInstaller.openSession(sessionId);

            //2.将要安装的文件写入到session中
            File file = new File(apkPath);
            long fileSize = file.length();
            in = new FileInputStream(file);
            OutputStream out = session.openWrite("PackageInstaller", 0, fileSize);
            // The APK is copied in 1 MiB chunks, and staging progress is reported as a fraction:
            // for a 3 MiB file the first chunk gives 1/3 ≈ 0.33. An empty file never enters the
            // loop, so the division by a zero size is never reached.
            byte[] buffer = new byte[1024 * 1024];
            int len;
            long totalBytesCopied = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                totalBytesCopied += len;
                session.setStagingProgress((float) totalBytesCopied / (float) fileSize);
            }
            // fsync forces the written bytes to storage before the stream is closed and the
            // session committed.
            session.fsync(out);
            out.close();
            //3.提交install，结果由InstallResultReceiver接收
            Intent intent = new Intent(context, InstallResultReceiver.class);
            // Ignore packages that has no name
            int senderID = 0;
            if (!TextUtils.isEmpty(pkgName)) {
                intent.putExtra("expectedPkg", expectedPkg);
                intent.putExtra("android.content.pm.extra.PACKAGE_NAME", pkgName);
                intent.putExtra("startId", startId);
                intent.putExtra("taskId", taskId);
                intent.setPackage(context.getPackageName());
                try {
                    // The hash keys the PendingIntent. Because of FLAG_UPDATE_CURRENT, a second
                    // install of the same package replaces the extras of a pending one, while
                    // different packages usually get separate intents. An empty name leaves the
                    // request code at 0 and adds no extras.
                    senderID = pkgName.hashCode();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, senderID,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            // The outcome arrives later at InstallResultReceiver through this sender, and
            // setPackage above keeps the broadcast inside this app.
            session.commit(pendingIntent.getIntentSender());
            return COMMIT_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            if (session != null) {
                session.abandon();
            }
            String message = e.getMessage();
            // Failed storage allocation is recognised only by this text in the exception message;
            // every other I/O error maps to COMMIT_FAILED.
            if (!TextUtils.isEmpty(message) && message.contains("Failed to allocate")) {
                return COMMIT_FAILED_INSUFFICIENT_SPACE;
            }
            return COMMIT_FAILED;
        } finally {
            if (session != null) {
                session.close();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static final int INSTALL_REPLACE_EXISTING = 2;
    public static final int INSTALL_ALL_USERS = 0x00000040;
    public static void uninstallApp(Context context, int startId, int taskId, String pkgName) {
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();

        Intent intent = new Intent(context, UnInstallEventReceiver.class);
        // Ignore packages that has no name
        int senderID = 0;
        if (!TextUtils.isEmpty(pkgName)) {
            intent.putExtra("android.content.pm.extra.PACKAGE_NAME", pkgName);
            intent.putExtra("startId", startId);
            intent.putExtra("taskId", taskId);
            try {
                senderID = pkgName.hashCode();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Uses the same keying as the install path: the request code is the package name's hash.
        // The outcome is delivered to UnInstallEventReceiver with startId and taskId.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, senderID,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        packageInstaller.uninstall(pkgName,
                pendingIntent.getIntentSender());
    }

    /**
     * Returns the visible app label, or an empty string when the package is not installed.
     */
    public static String appName(Context context,String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName,
                    PackageManager.GET_META_DATA);
            return pm.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean checkCanInstallSilent(Context context) {
        boolean hasPermission =
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED;
        boolean packageWhiteList = isPackageInInstallPackageWhiteList(context.getPackageName());
        Log.i(TAG, "check install[permission: " + hasPermission + ", whiteList: " + packageWhiteList + "]");
        // When CommonCarrier reports neither isBSAMAgentUse nor isMarketUse, a whitelist entry is
        // required as well as the permission; otherwise the permission alone decides. Without the
        // permission the result is always false.
        if (!CommonCarrier.isBSAMAgentUse() && !CommonCarrier.isMarketUse()) {
            return hasPermission && packageWhiteList;
        } else {
            return hasPermission;
        }
    }

    /**
     * Treats the downloaded file as a possible JSON error reply. It returns 1 only when the file
     * parses and carries an errCode other than 0 or 200: {"errCode":404} gives 1, {"errCode":200}
     * gives 0, and a real APK fails to parse and gives 0. A null file also gives 0.
     */
    public static int checkUrlFailure(File file) {
        if (file == null) {
            return 0;
        }
        try {

            FileInputStream inputStream = new FileInputStream(file);

            // available() serves as the file length for a single read, and the bytes are decoded
            // with the platform default charset.
            int length = inputStream.available();

            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String info = new String(buffer);

            inputStream.close();

            JSONObject object = new JSONObject(info);
            if (object.has("errCode")) {
                int errCode = object.optInt("errCode");
                if (errCode!=0&&errCode != 200) {
                    Log.i(TAG, "errCode: " + object.optInt("errCode"));
                    return 1;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Calls a static method on a platform class that may not exist on this build, so the call goes
     * through reflection. A missing class or method, a non-Boolean result, or any other exception
     * gives false.
     */
    static boolean isPackageInInstallPackageWhiteList(String pkgName) {
        try {
            Class<?> packageManagerInjector = Class.forName("android.content.pm.PackageManagerInjector");
            Method isInInstallPackageWhitelist =
                    packageManagerInjector.getMethod("isInInstallPackageWhiteList", String.class);
            Object ret = isInInstallPackageWhitelist.invoke(null, pkgName);
            if (ret instanceof Boolean) {
                return (Boolean) ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the MD5 digest string of the first APK content signer. It returns an empty string
     * when the name is empty, when the package or its signing info is missing, or when the lookup
     * throws. signingInfo requires API level 28 or higher.
     */
    public static String getSignMd5String(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Log.i(TAG, "package name empty");
            return "";
        }
        String signMd5 = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (packageInfo != null && packageInfo.signingInfo != null) {
                Signature[] signatureArray = packageInfo.signingInfo.getApkContentsSigners();
                if (signatureArray != null && signatureArray.length > 0) {
                    Signature signature = signatureArray[0];
                    signMd5 = EncryptUtils.encryptMD5ToString(signature.toByteArray());
                } else {
                    Log.i(TAG, "no signature for [" + packageName + "]");
                }
            } else {
                Log.i(TAG, "no signing info for [" + packageName + "]");
            }
        } catch (Exception e) {
            Log.e(TAG, "retrieve app signature failed for [" + packageName + "]", e);
        }
        return signMd5;
    }

}

/*
 * Lets a test install an APK through an install session. openWrite saves the session's bytes to a
 * new temp file in the app's cache directory. commit parses that file into a PackageInfo and then,
 * on the main looper, installs it with the shadow package manager, sends the status intent and
 * broadcasts PACKAGE_ADDED. openWrite must run before commit: otherwise the file is null and the
 * session fails with STATUS_FAILURE_INVALID.
 */
package com.mivarex.flutter_toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

/**
 * The phone's package installer (robolectric.properties names it): an install session keeps the
 * APK written to it; its commit installs that package (launchable from its first activity),
 * answers the status receiver and tells the apps PACKAGE_ADDED.
 */
@Implements(value = PackageInstaller.Session.class)
public class HostInstaller extends ShadowPackageInstaller.ShadowSession {
  /**
   * The file from the latest openWrite. It stays null until then, and commit treats null as an
   * invalid package.
   */
  private File staged;

  @Implementation
  @Override
  protected OutputStream openWrite(String name, long offsetBytes, long lengthBytes) throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    // The name, offset and length are ignored: each call starts a new file, and this field then
    // points only at that one.
    staged = File.createTempFile("session", ".apk", app.getCacheDir());
    return new FileOutputStream(staged);
  }

  /**
   * Progress reports are dropped.
   */
  @Implementation
  protected void setStagingProgress(float progress) {}

  @Implementation
  @Override
  protected void commit(IntentSender statusReceiver) {
    Application app = RuntimeEnvironment.getApplication();
    // The file is parsed at commit time on the caller's thread. A file that does not parse as a
    // package also gives null.
    PackageInfo info = staged == null ? null
        : app.getPackageManager().getPackageArchiveInfo(staged.getPath(), PackageManager.GET_ACTIVITIES);
    // The status and the broadcast arrive only once the test lets the main looper run.
    new Handler(Looper.getMainLooper()).post(() -> {
      Intent status = new Intent();
      // This is computed before installPackage, so it shows whether the package was already there.
      // Committing the same APK twice sends EXTRA_REPLACING true the second time.
      boolean replacing = info != null && isInstalled(app, info.packageName);
      if (info == null) {
        status.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_INVALID);
      } else {
        info.applicationInfo.sourceDir = staged.getPath();
        // installPackage keeps the PackageInfo only: its launcher activity is registered with its filter
        android.content.pm.ActivityInfo[] activities = info.activities;
        info.activities = null;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (activities != null && activities.length > 0) {
          // Only the first activity becomes the launcher; any other activities are not registered.
          ComponentName launcher = new ComponentName(info.packageName, activities[0].name);
          activities[0].packageName = info.packageName;
          shadowOf(app.getPackageManager()).addOrUpdateActivity(activities[0]);
          IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
          filter.addCategory(Intent.CATEGORY_LAUNCHER);
          shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        status.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
            .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, info.packageName);
      }
      try {
        // The status receiver hears the result before PACKAGE_ADDED goes out. A failed send is
        // rethrown unchecked from inside the posted task.
        statusReceiver.sendIntent(app, 0, status, null, null);
      } catch (IntentSender.SendIntentException e) {
        throw new IllegalStateException(e);
      }
      if (info != null) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName))
            .putExtra(Intent.EXTRA_REPLACING, replacing));
      }
    });
  }

  private static boolean isInstalled(Application app, String pkg) {
    try {
      app.getPackageManager().getPackageInfo(pkg, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}

/*
 * Subclasses call register to receive ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REMOVED through the
 * application context, and unregister to stop. onReceive pulls the package name from the data Uri
 * and dispatches to the abstract callbacks.
 */
package com.mivarex.bsamagent.butler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Registers itself for package added and removed broadcasts and hands each on with the package
 * name. A replace (update) is reported as added only.
 */
public abstract class PackageReceiver extends BroadcastReceiver {

    public abstract void onPackageAdded(Context context, Intent intent, String packageName);

    public abstract void onPackageRemoved(Context context, Intent intent, String packageName);

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: Uri, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        // Registered on the application context, which unregister also uses, so both calls reach
        // the same registration.
        context.getApplicationContext().registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.getApplicationContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For a Uri such as package:com.example.app, the scheme-specific part is com.example.app.
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        // An update sends REMOVED with EXTRA_REPLACING true, followed by ADDED. Skipping that
        // REMOVED leaves one added call per update.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // Fires for fresh installs and for updates alike; a subclass can read EXTRA_REPLACING
            // from the intent to tell them apart.
            onPackageAdded(context, intent, packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
            onPackageRemoved(context, intent, packageName);
        }
    }
}

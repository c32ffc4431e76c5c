package com.mivarex.bsamagent.butler

import android.app.ApplicationPackageManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * The device's archive parser for the games' APKs. Their v2/v3 signatures can't be verified on this
 * JVM (the platform verifier builds a java.nio.DirectByteBuffer, a class OpenJDK keeps package-private),
 * so the archive is parsed without the signing flags; the package name and version, which the
 * download checks read, come from the APK itself. JAR-signed (v1) archives are verified with
 * DeviceJarShadow instead.
 */
@Implements(value = ApplicationPackageManager::class, isInAndroidSdk = false)
class DeviceArchiveShadow : ShadowApplicationPackageManager() {
    @Implementation
    override fun getPackageArchiveInfo(archiveFilePath: String, flags: Int): PackageInfo? {
        val signing = PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_SIGNATURES
        return super.getPackageArchiveInfo(archiveFilePath, flags and signing.inv())
    }
}

/**
 * The device's install session: takes the staging progress the writer reports, and on commit
 * keeps the status receiver, as the installer does until it has installed the package.
 */
@Implements(value = android.content.pm.PackageInstaller.Session::class)
class DeviceSessionShadow : org.robolectric.shadows.ShadowPackageInstaller.ShadowSession() {
    private var staged = 0f

    @Implementation
    fun setStagingProgress(progress: Float) {
        staged = progress
    }

    @Implementation
    override fun commit(statusReceiver: android.content.IntentSender) {
        committed.add(statusReceiver)
    }

    companion object {
        val committed = ArrayList<android.content.IntentSender>()
    }
}

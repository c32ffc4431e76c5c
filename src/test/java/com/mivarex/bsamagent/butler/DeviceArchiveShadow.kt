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
 * so such an archive is parsed without the signing flags; the package name and version, which the
 * download checks read, come from the APK itself. JAR-signed (v1) archives keep their signers where
 * DeviceJarShadow verifies them.
 */
@Implements(value = ApplicationPackageManager::class, isInAndroidSdk = false)
class DeviceArchiveShadow : ShadowApplicationPackageManager() {
    @Implementation
    override fun getPackageArchiveInfo(archiveFilePath: String, flags: Int): PackageInfo? {
        val signing = PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_SIGNATURES
        val signed = try {
            super.getPackageArchiveInfo(archiveFilePath, flags)
        } catch (e: LinkageError) {
            null
        }
        return signed ?: super.getPackageArchiveInfo(archiveFilePath, flags and signing.inv())
    }
}

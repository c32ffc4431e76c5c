package com.mivarex.my_ring.util

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

fun Context.createDefaultSharedPreferences(): SharedPreferences {
    return createSharePreference("preferences")
}

/**
 * The file name is prefixed with the package name. Keys use AES256-SIV and values use AES256-GCM,
 * under a master key created on first use.
 */
fun Context.createSharePreference(name: String): SharedPreferences {
    return EncryptedSharedPreferences.create(
        "${packageName}_${name}",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        this,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

fun<T : RoomDatabase> Context.createRoom(klass: Class<T>, name: String): RoomDatabase.Builder<T> {
    // The SQLCipher native libraries must be loaded before the factory opens the database. Where
    // they can't be loaded (a host JVM, as under Robolectric, has no Android ABI), Room keeps its
    // own framework factory and the file is not encrypted.
    try {
        SQLiteDatabase.loadLibs(this)
    } catch (e: UnsatisfiedLinkError) {
        loge("createRoom", "SQLCipher not loadable, $name opens without encryption", e)
        return Room.databaseBuilder(this, klass, name)
    }
    val passphrase: ByteArray = SQLiteDatabase.getBytes("gsringpass".toCharArray())
    val factory = SupportFactory(passphrase)
    return Room.databaseBuilder(this, klass, name).openHelperFactory(factory)
}

/*
 * Subclasses the androidx FileProvider without changing any behaviour: each override returns
 * whatever the parent does. Grants, path configuration and URI-to-file mapping therefore all come
 * from FileProvider and its manifest metadata.
 */
package com.mivarex.bsamagent.butler.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.FileNotFoundException;

public class InstallProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return super.getType(uri);
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        // In FileProvider, insert and update are unsupported and throw. delete removes the backing
        // file, and query exposes only display-name and size columns.
        return super.insert(uri, contentValues);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return super.update(uri, contentValues, selection, selectionArgs);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return super.delete(uri, selection, selectionArgs);
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // Opens the file that the URI maps to, in the given mode, through the parent's path
        // mapping.
        return super.openFile(uri, mode);
    }
}

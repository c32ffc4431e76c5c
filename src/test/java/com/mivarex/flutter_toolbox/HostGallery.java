package com.mivarex.flutter_toolbox;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import org.robolectric.annotation.Implements;

/**
 * The phone's gallery, part of the host: what the user picks reaches the app as a content:// URI
 * of its own, as a phone's gallery hands it, with the media columns apps read (its path, name,
 * size and type) and the file to open.
 */
public class HostGallery extends ContentProvider {
  static final String AUTHORITY = "host.gallery";

  /**
   * The URI the gallery hands the app for FILE; to its own picker (ACTION_PICK, [raw]) as the
   * phone's gallery answers it: "/raw/", then the file's absolute path as one segment.
   */
  static Uri uri(File file, boolean raw) {
    return raw ? new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("raw")
        .appendPath(file.getAbsolutePath()).build()
        : new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
  }

  private static File file(Uri uri) {
    return new File(uri.getPath().startsWith("/raw/") ? uri.getLastPathSegment() : uri.getPath());
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    File file = file(uri);
    String[] columns = projection != null ? projection : new String[] {
        MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      switch (columns[i]) {
        case MediaStore.MediaColumns.DATA:
          row[i] = file.getPath();
          break;
        case MediaStore.MediaColumns.DISPLAY_NAME:
          row[i] = file.getName();
          break;
        case MediaStore.MediaColumns.SIZE:
          row[i] = file.length();
          break;
        case MediaStore.MediaColumns.MIME_TYPE:
          row[i] = getType(uri);
          break;
        default:
          break;
      }
    }
    MatrixCursor cursor = new MatrixCursor(columns);
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return URLConnection.guessContentTypeFromName(uri.getPath());
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }

  /**
   * Its pictures as apps read them (robolectric.properties names this shadow in place of
   * Robolectric's, whose getBitmap hands a blank 100x100 bitmap): MediaStore.Images.Media's own
   * code decodes the picked file.
   */
  @Implements(MediaStore.Images.Media.class)
  public static class Pictures {
  }
}

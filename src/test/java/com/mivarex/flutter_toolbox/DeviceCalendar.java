/*
 * Stands in for the calendar content provider: a query on a URI ending in "calendars" lists one
 * calendar with id 3, and each insert is kept as a row of the table named by the URI's last
 * segment, read back through rows().
 */
package com.mivarex.flutter_toolbox;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The phone's calendar provider: one calendar account (id 3); events, reminders and properties kept as rows. */
public class DeviceCalendar extends ContentProvider {
  /**
   * Keyed by the last path segment of the insert URI; each access locks this map itself.
   */
  private final Map<String, List<ContentValues>> tables = new HashMap<>();

  /** The rows of [table], in the order they came. */
  public List<ContentValues> rows(String table) {
    synchronized (tables) {
      // A copy, so later inserts don't change a caller's list; an unknown table gives an empty
      // list.
      return new ArrayList<>(tables.getOrDefault(table, new ArrayList<>()));
    }
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    // Every query, whatever its selection or sort, gets just the _ID column; other URIs get it
    // empty.
    MatrixCursor c = new MatrixCursor(new String[] {CalendarContract.Calendars._ID});
    if ("calendars".equals(uri.getLastPathSegment())) {
      c.addRow(new Object[] {3});
    }
    return c;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    synchronized (tables) {
      List<ContentValues> rows = tables.computeIfAbsent(uri.getLastPathSegment(), k -> new ArrayList<>());
      // Copied so later changes to the caller's values don't alter the stored row.
      rows.add(new ContentValues(values));
      // The id is the table's row count after adding, so ids start at 1: a second event gives
      // .../events/2, with the query string dropped.
      return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
    }
  }

  @Override
  public String getType(Uri uri) {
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
}

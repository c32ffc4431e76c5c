/*
 * Maps a UserProfile to and from agent_up columns by hand over the RoomDatabase. save inserts with
 * replace, load reads the first row, and loadLive re-runs load whenever the tracker sees agent_up
 * change. Each write refreshes the tracker so that LiveData updates.
 */
package com.mivarex.bsamagent.core.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.mivarex.bsamagent.core.data.UserProfile;

/** Room's code for AgentUserProfileDao (table agent_up), written out as Room would. */
public final class AgentUserProfileDao_Impl implements AgentUserProfileDao {
  private final RoomDatabase __db;

  public AgentUserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void save(UserProfile p) {
    ContentValues v = new ContentValues();
    v.put("uid", p.getUserId());
    v.put("auth_token", p.getAuthToken());
    v.put("bs_id", p.getBsId());
    v.put("bs_open_id", p.getBsOpenId());
    v.put("reg_id", p.getRegId());
    v.put("access_token", p.getAccessToken());
    v.put("nickname", p.getNickname());
    v.put("avatar_url", p.getAvatarUrl());
    v.put("country_code", p.getCountryCode());
    v.put("phone", p.getPhone());
    // from is an SQL keyword, so it is quoted here, where it becomes a column name in the INSERT;
    // load reads it unquoted from the cursor.
    v.put("`from`", p.getFrom());
    v.put("union_id", p.getUnionId());
    // A row that clashes on a unique key is replaced instead of making the insert fail.
    __db.getOpenHelper().getWritableDatabase().insert("agent_up", SQLiteDatabase.CONFLICT_REPLACE, v);
    __db.getInvalidationTracker().refreshVersionsAsync();
  }

  @Override
  public UserProfile load() {
    try (Cursor c = __db.query("SELECT * FROM agent_up LIMIT 1", null)) {
      // An empty table gives null, which the local account data sources turn into a
      // LocalDataNotFoundException error.
      if (!c.moveToFirst()) {
        return null;
      }
      return new UserProfile(
          c.getLong(c.getColumnIndexOrThrow("uid")),
          c.getString(c.getColumnIndexOrThrow("auth_token")),
          c.getString(c.getColumnIndexOrThrow("bs_id")),
          c.getString(c.getColumnIndexOrThrow("bs_open_id")),
          c.getString(c.getColumnIndexOrThrow("reg_id")),
          c.getString(c.getColumnIndexOrThrow("access_token")),
          c.getString(c.getColumnIndexOrThrow("nickname")),
          c.getString(c.getColumnIndexOrThrow("avatar_url")),
          c.getString(c.getColumnIndexOrThrow("country_code")),
          c.getString(c.getColumnIndexOrThrow("phone")),
          c.getInt(c.getColumnIndexOrThrow("from")),
          c.getString(c.getColumnIndexOrThrow("union_id")));
    }
  }

  @Override
  public LiveData<UserProfile> loadLive() {
    // Shares load's query, so the LiveData holds null while no profile is stored.
    return __db.getInvalidationTracker().createLiveData(new String[]{"agent_up"}, false, this::load);
  }

  @Override
  public void deleteAll() {
    __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM agent_up");
    __db.getInvalidationTracker().refreshVersionsAsync();
  }
}

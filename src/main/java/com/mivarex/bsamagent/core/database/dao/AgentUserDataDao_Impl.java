/*
 * Implements AgentUserDataDao directly over the RoomDatabase. save flattens a SharkUserFile into
 * column values and inserts with replace, load wraps a cursor read in LiveData from the
 * invalidation tracker, and deleteAll empties the table. Both writes notify the tracker
 * afterwards, which is what makes the LiveData from load run its query again. One Gson instance
 * handles the SubscribeGame list in both directions.
 */
package com.mivarex.bsamagent.core.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivarex.bsamagent.core.data.SharkUserFile;

import java.util.List;

/**
 * Room's code for AgentUserDataDao (table agent_ud), written out as Room would. SubscribeGame is
 * kept as JSON text, Blank as 0/1.
 */
public final class AgentUserDataDao_Impl implements AgentUserDataDao {
  private final RoomDatabase __db;
  private final Gson gson = new Gson();

  public AgentUserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void save(SharkUserFile d) {
    ContentValues v = new ContentValues();
    v.put("userId", d.getUserId());
    v.put("ID", d.getID());
    v.put("BSID", d.getBSID());
    v.put("NickName", d.getNickName());
    v.put("HeadImg", d.getHeadImg());
    v.put("HsOpenID", d.getHsOpenID());
    v.put("Phone", d.getPhone());
    v.put("CountryCode", d.getCountryCode());
    v.put("GiftCount", d.getGiftCount());
    v.put("CouponCount", d.getCouponCount());
    v.put("SubscribeGameCount", d.getSubscribeGameCount());
    // A list such as ["a", "b"] is stored as the text ["a","b"]; a null list stays SQL NULL.
    v.put("SubscribeGame", d.getSubscribeGame() == null ? null : gson.toJson(d.getSubscribeGame()));
    // Null is kept apart from false: true becomes 1 and false becomes 0.
    v.put("Blank", d.getBlank() == null ? null : (d.getBlank() ? 1 : 0));
    v.put("FollowCount", d.getFollowCount());
    v.put("FansCount", d.getFansCount());
    v.put("LikeCount", d.getLikeCount());
    v.put("PostCount", d.getPostCount());
    v.put("UnionID", d.getUnionID());
    v.put("VipLevel", d.getVipLevel());
    // With CONFLICT_REPLACE, an existing row that clashes on a unique key is deleted and this one
    // takes its place.
    __db.getOpenHelper().getWritableDatabase().insert("agent_ud", SQLiteDatabase.CONFLICT_REPLACE, v);
    // This is what lets open load() LiveData learn of the change.
    __db.getInvalidationTracker().refreshVersionsAsync();
  }

  private SharkUserFile query(long id) {
    try (Cursor c = __db.query("SELECT * FROM agent_ud WHERE userId = ?", new Object[]{id})) {
      // A userId with no row gives null, which the LiveData passes on as its value.
      if (!c.moveToFirst()) {
        return null;
      }
      String games = c.getString(c.getColumnIndexOrThrow("SubscribeGame"));
      List<String> subscribeGame = games == null ? null
          : gson.fromJson(games, new TypeToken<List<String>>() {}.getType());
      // Any nonzero Blank reads as true, so 1 or 2 both give true; NULL reads as null.
      int blank = c.getColumnIndexOrThrow("Blank");
      return new SharkUserFile(
          c.getLong(c.getColumnIndexOrThrow("userId")),
          c.getString(c.getColumnIndexOrThrow("ID")),
          c.getString(c.getColumnIndexOrThrow("BSID")),
          c.getString(c.getColumnIndexOrThrow("NickName")),
          c.getString(c.getColumnIndexOrThrow("HeadImg")),
          c.getString(c.getColumnIndexOrThrow("HsOpenID")),
          c.getString(c.getColumnIndexOrThrow("Phone")),
          c.getString(c.getColumnIndexOrThrow("CountryCode")),
          nullableInt(c, "GiftCount"),
          nullableInt(c, "CouponCount"),
          nullableInt(c, "SubscribeGameCount"),
          subscribeGame,
          c.isNull(blank) ? null : c.getInt(blank) != 0,
          c.getInt(c.getColumnIndexOrThrow("FollowCount")),
          c.getInt(c.getColumnIndexOrThrow("FansCount")),
          c.getInt(c.getColumnIndexOrThrow("LikeCount")),
          c.getInt(c.getColumnIndexOrThrow("PostCount")),
          c.getString(c.getColumnIndexOrThrow("UnionID")),
          c.getInt(c.getColumnIndexOrThrow("VipLevel")));
    }
  }

  /**
   * Keeps SQL NULL as null, where a plain getInt would give a number.
   */
  private static Integer nullableInt(Cursor c, String column) {
    int i = c.getColumnIndexOrThrow(column);
    return c.isNull(i) ? null : c.getInt(i);
  }

  @Override
  public LiveData<SharkUserFile> load(long id) {
    // The query runs again each time agent_ud is invalidated; false means it is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"agent_ud"}, false, () -> query(id));
  }

  @Override
  public void deleteAll() {
    __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM agent_ud");
    __db.getInvalidationTracker().refreshVersionsAsync();
  }
}

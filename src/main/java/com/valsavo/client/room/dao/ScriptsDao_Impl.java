/*
 * Stores WifiScenarioModel rows in a SQLite table through Room and reads them back as model
 * objects. The constructor builds four reusable statements that all share one RoomDatabase: an
 * insert-or-replace, a delete by id, a full-row update by id, and a delete of a house's rows that
 * carry a serverId. Each write method runs its statement inside a transaction, so a batch either
 * commits as a whole or is rolled back when an exception escapes. Each read method binds one
 * numeric argument, runs a SELECT, and copies every cursor row column by column into a new
 * WifiScenarioModel. The cursor is closed and the pooled query released in a finally block, even
 * when mapping throws.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter's column order must match the SQL it returns, because values are bound by position.
 */
public final class ScriptsDao_Impl extends ScriptsDao {
  /**
   * The same database backs every adapter and every transaction below, so all writes of one call
   * commit or roll back together.
   */
  private final RoomDatabase db;

  /**
   * Its insertAndReturnIdsArray returns one row id per model, in the order the models were given.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWifiScenarioModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWifiScenarioModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWifiScenarioModel;

  private final SharedSQLiteStatement __preparedStmtOfDelHouseScript;

  public ScriptsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWifiScenarioModel = new EntityInsertionAdapter<WifiScenarioModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model that has never been saved gets its
        // key from the database instead of being stored with id 0. OR REPLACE makes a conflicting
        // insert overwrite the existing row rather than fail.
        return "INSERT OR REPLACE INTO `WifiScenarioModel`(`id`,`serverId`,`serverHouseId`,`wifiScenarioConditions`,`wifiScenarioActions`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiScenarioModel value) {
        // The raw id is bound even when it is 0, since the nullif in the SQL handles that case.
        stmt.bindLong(1, value.id);
        // Nullable strings are bound with bindNull explicitly because bindString does not take
        // null; the same pattern holds for columns 4, 5 and 8.
        if (value.getScriptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScriptId());
        }
        // serverHouseId, houseId, sync and syncTime are primitives, so they are bound directly
        // with no null branch.
        stmt.bindLong(3, value.serverHouseId);
        if (value.getWifiScenarioConditions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWifiScenarioConditions());
        }
        if (value.getWifiScenarioActions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWifiScenarioActions());
        }
        stmt.bindLong(6, value.getHouseId());
        final int _tmp;
        // SQLite has no boolean type; hidden is stored as 1 or 0, and the readers map any non-zero
        // value back to true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        stmt.bindLong(9, value.getSync());
        stmt.bindLong(10, value.getSyncTime());
      }
    };
    // Deletes match on id alone, so only the model's id needs to be bound; a model whose id
    // matches no row deletes nothing.
    this.__deletionAdapterOfWifiScenarioModel = new EntityDeletionOrUpdateAdapter<WifiScenarioModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WifiScenarioModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiScenarioModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    // OR ABORT makes a constraint violation fail the statement, and the enclosing transaction then
    // rolls back the whole batch.
    this.__updateAdapterOfWifiScenarioModel = new EntityDeletionOrUpdateAdapter<WifiScenarioModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `WifiScenarioModel` SET `id` = ?,`serverId` = ?,`serverHouseId` = ?,`wifiScenarioConditions` = ?,`wifiScenarioActions` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiScenarioModel value) {
        stmt.bindLong(1, value.id);
        if (value.getScriptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScriptId());
        }
        stmt.bindLong(3, value.serverHouseId);
        if (value.getWifiScenarioConditions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWifiScenarioConditions());
        }
        if (value.getWifiScenarioActions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWifiScenarioActions());
        }
        stmt.bindLong(6, value.getHouseId());
        final int _tmp;
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        stmt.bindLong(9, value.getSync());
        stmt.bindLong(10, value.getSyncTime());
        // Index 11 feeds the WHERE clause. Because index 1 binds the same value.id, the update
        // rewrites every other column but never moves a row to a new id.
        stmt.bindLong(11, value.id);
      }
    };
    // A SharedSQLiteStatement compiles this SQL once and hands the statement out through acquire
    // and release, so it can be reused across calls.
    this.__preparedStmtOfDelHouseScript = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that already have a serverId are removed; rows with a NULL serverId for the
        // same house survive, and those are exactly what noAddedHouseScript returns. "is not null"
        // is needed because comparing with = NULL never matches in SQL.
        final String _query = "\n"
                + "        DELETE FROM WifiScenarioModel\n"
                + "         WHERE serverHouseId == ?\n"
                + "          AND serverId is not null\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final WifiScenarioModel... wifiScenarioModels) {
    db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWifiScenarioModel.insertAndReturnIdsArray(wifiScenarioModels);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends WifiScenarioModel> wifiScenarioModels) {
    db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWifiScenarioModel.insertAndReturnIdsArray(wifiScenarioModels);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(final WifiScenarioModel... wifiScenarioModels) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__deletionAdapterOfWifiScenarioModel.handleMultiple(wifiScenarioModels);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends WifiScenarioModel> wifiScenarioModels) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__deletionAdapterOfWifiScenarioModel.handleMultiple(wifiScenarioModels);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final WifiScenarioModel... wifiScenarioModels) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__updateAdapterOfWifiScenarioModel.handleMultiple(wifiScenarioModels);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends WifiScenarioModel> wifiScenarioModels) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total +=__updateAdapterOfWifiScenarioModel.handleMultiple(wifiScenarioModels);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delHouseScript(final long serverId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelHouseScript.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, serverId);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelHouseScript.release(_stmt);
    }
  }

  @Override
  public WifiScenarioModel getScript(final int id) {
    final String _sql = "SELECT * FROM WifiScenarioModel WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are resolved once, before any row is read. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, rather than returning -1.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScriptId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfServerHouseId = _cursor.getColumnIndexOrThrow("serverHouseId");
      final int _cursorIndexOfWifiScenarioConditions = _cursor.getColumnIndexOrThrow("wifiScenarioConditions");
      final int _cursorIndexOfWifiScenarioActions = _cursor.getColumnIndexOrThrow("wifiScenarioActions");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final WifiScenarioModel _result;
      if(_cursor.moveToFirst()) {
        _result = new WifiScenarioModel();
        // id and houseId are read as int, while serverHouseId and syncTime are read as long,
        // matching the model's field types.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // The serverId column fills the model's ScriptId property; the insert and update adapters
        // write the same property back to serverId.
        _result.setScriptId(_cursor.getString(_cursorIndexOfScriptId));
        _result.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
        _result.setWifiScenarioConditions(_cursor.getString(_cursorIndexOfWifiScenarioConditions));
        _result.setWifiScenarioActions(_cursor.getString(_cursorIndexOfWifiScenarioActions));
        _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _result.setHidden(_tmp != 0);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
        _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the query then returned to Room's pool, so a statement is
      // never reused while a cursor still reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WifiScenarioModel getServerScript(final int scriptId) {
    final String _sql = "SELECT * FROM WifiScenarioModel WHERE serverId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scriptId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScriptId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfServerHouseId = _cursor.getColumnIndexOrThrow("serverHouseId");
      final int _cursorIndexOfWifiScenarioConditions = _cursor.getColumnIndexOrThrow("wifiScenarioConditions");
      final int _cursorIndexOfWifiScenarioActions = _cursor.getColumnIndexOrThrow("wifiScenarioActions");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final WifiScenarioModel _result;
      if(_cursor.moveToFirst()) {
        _result = new WifiScenarioModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.setScriptId(_cursor.getString(_cursorIndexOfScriptId));
        _result.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
        _result.setWifiScenarioConditions(_cursor.getString(_cursorIndexOfWifiScenarioConditions));
        _result.setWifiScenarioActions(_cursor.getString(_cursorIndexOfWifiScenarioActions));
        _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _result.setHidden(_tmp != 0);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
        _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WifiScenarioModel> noAddedHouseScript(final long houseId) {
    // Selects a house's rows whose serverId is still NULL, that is, rows that have no server
    // identity yet.
    final String _sql = "\n"
            + "        SELECT * FROM WifiScenarioModel\n"
            + "         WHERE serverHouseId == ?\n"
            + "          AND serverId is null\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScriptId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfServerHouseId = _cursor.getColumnIndexOrThrow("serverHouseId");
      final int _cursorIndexOfWifiScenarioConditions = _cursor.getColumnIndexOrThrow("wifiScenarioConditions");
      final int _cursorIndexOfWifiScenarioActions = _cursor.getColumnIndexOrThrow("wifiScenarioActions");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      // The list is sized from getCount up front. A house with no such rows yields an empty list,
      // never null.
      final List<WifiScenarioModel> _result = new ArrayList<WifiScenarioModel>(_cursor.getCount());
      // A fresh cursor starts before its first row, so moveToNext both advances and ends the loop
      // once the rows run out.
      while(_cursor.moveToNext()) {
        final WifiScenarioModel _item;
        _item = new WifiScenarioModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setScriptId(_cursor.getString(_cursorIndexOfScriptId));
        _item.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
        _item.setWifiScenarioConditions(_cursor.getString(_cursorIndexOfWifiScenarioConditions));
        _item.setWifiScenarioActions(_cursor.getString(_cursorIndexOfWifiScenarioActions));
        _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _item.setHidden(_tmp != 0);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WifiScenarioModel> houseScripts(final long houseId) {
    final String _sql = "SELECT * FROM WifiScenarioModel WHERE serverHouseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScriptId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfServerHouseId = _cursor.getColumnIndexOrThrow("serverHouseId");
      final int _cursorIndexOfWifiScenarioConditions = _cursor.getColumnIndexOrThrow("wifiScenarioConditions");
      final int _cursorIndexOfWifiScenarioActions = _cursor.getColumnIndexOrThrow("wifiScenarioActions");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      // As in noAddedHouseScript, no matching rows gives an empty list rather than null.
      final List<WifiScenarioModel> _result = new ArrayList<WifiScenarioModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiScenarioModel _item;
        _item = new WifiScenarioModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setScriptId(_cursor.getString(_cursorIndexOfScriptId));
        _item.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
        _item.setWifiScenarioConditions(_cursor.getString(_cursorIndexOfWifiScenarioConditions));
        _item.setWifiScenarioActions(_cursor.getString(_cursorIndexOfWifiScenarioActions));
        _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _item.setHidden(_tmp != 0);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

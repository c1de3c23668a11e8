/*
 * Stores and loads WifiScenarioModel objects in the WifiScenarioModel table through a
 * RoomDatabase, implementing the ScriptsDao contract. The constructor builds one adapter or shared
 * statement per write operation. Each suspend method hands a Callable to CoroutinesRoom, which
 * runs the SQL on Room's executors, while insertNotSuspend runs on the calling thread. Writes
 * begin a transaction, mark it successful only after the statement finishes, and end it in
 * finally, so an exception rolls the batch back. Reads map each cursor row field by field into a
 * fresh model, and houseScriptsFlow re-runs its query whenever the table changes.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScriptsDao_Impl extends ScriptsDao {
  // The database that every adapter, shared statement and query in this class runs against;
  // transactions are begun and ended on it directly.
  private final RoomDatabase __db;

  // Writes a full row per model with INSERT OR REPLACE; shared by both insert overloads and
  // insertNotSuspend.
  private final EntityInsertionAdapter<WifiScenarioModel> __insertionAdapterOfWifiScenarioModel;

  // Deletes by primary key only; used by both delete overloads.
  private final EntityDeletionOrUpdateAdapter<WifiScenarioModel> __deletionAdapterOfWifiScenarioModel;

  // Rewrites every column of the row whose id matches the model's id; used by both update
  // overloads.
  private final EntityDeletionOrUpdateAdapter<WifiScenarioModel> __updateAdapterOfWifiScenarioModel;

  // Reusable DELETE for the rows of one house that carry a serverId, acquired and released on each
  // delHouseScript call.
  private final SharedSQLiteStatement __preparedStmtOfDelHouseScript;

  // Reusable DELETE by serverId, acquired and released on each deleteScriptByServerId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScriptByServerId;

  // Only wires the adapters and shared statements to the database; no SQL is executed here.
  public ScriptsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiScenarioModel = new EntityInsertionAdapter<WifiScenarioModel>(__db) {
      @Override
      public String createQuery() {
        // The placeholders are bound in the same order as the column list, so bind must fill
        // positions 1 to 11 in that order. nullif(?, 0) turns an id of 0 into NULL, so a model
        // with id 0 is written without an explicit id. A non-zero id that already exists replaces
        // the stored row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `WifiScenarioModel` (`id`,`serverId`,`serverHouseId`,`wifiScenarioActions`,`wifiScenarioConditions`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiScenarioModel value) {
        // Position 1 feeds the nullif, so an id of 0 here means no explicit id.
        stmt.bindLong(1, value.id);
        // The serverId column is filled from getScriptId, and reads map it back through
        // setScriptId, so both names refer to the same value.
        if (value.getScriptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScriptId());
        }
        stmt.bindLong(3, value.serverHouseId);
        if (value.getWifiScenarioActions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWifiScenarioActions());
        }
        if (value.getWifiScenarioConditions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWifiScenarioConditions());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; reads treat any non-zero value as true.
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        // sync is read back with getInt and syncTime with getLong, so only syncTime keeps its full
        // long range on a round trip.
        stmt.bindLong(10, value.getSync());
        stmt.bindLong(11, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfWifiScenarioModel = new EntityDeletionOrUpdateAdapter<WifiScenarioModel>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id, so the other fields of the passed model are ignored; a
        // model whose id has no row counts as zero affected rows.
        return "DELETE FROM `WifiScenarioModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiScenarioModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfWifiScenarioModel = new EntityDeletionOrUpdateAdapter<WifiScenarioModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // skipping the row. Because the callers wrap the batch in a transaction that is then not
        // marked successful, rows updated earlier in the same batch are rolled back too.
        return "UPDATE OR ABORT `WifiScenarioModel` SET `id` = ?,`serverId` = ?,`serverHouseId` = ?,`wifiScenarioActions` = ?,`wifiScenarioConditions` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiScenarioModel value) {
        // Positions 1 to 11 repeat the insert binding, and position 12 is the WHERE key. Both use
        // value.id, so an update never moves a row to another id; it only changes the other
        // columns.
        stmt.bindLong(1, value.id);
        if (value.getScriptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScriptId());
        }
        stmt.bindLong(3, value.serverHouseId);
        if (value.getWifiScenarioActions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWifiScenarioActions());
        }
        if (value.getWifiScenarioConditions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWifiScenarioConditions());
        }
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHidden() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.getSync());
        stmt.bindLong(11, value.getSyncTime());
        // Without this twelfth binding the WHERE clause would have no key to match against, and
        // the update would change no row.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDelHouseScript = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows of one house that already have a serverId and leaves the rows whose
        // serverId is null, which are exactly the rows noAddedHouseScript selects.
        final String _query = "\n"
                + "        DELETE FROM WifiScenarioModel\n"
                + "         WHERE serverHouseId == ?\n"
                + "          AND serverId is not null\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScriptByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row carrying that serverId, not just the first, if duplicates exist.
        final String _query = "DELETE FROM WifiScenarioModel WHERE serverId == ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a String, long, int or boolean that the
  // binding and reading code handles directly, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object delHouseScript(final long houseId, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a write, so Room runs the callable on its transaction executor.
    // The explicit begin and end below still wrap the single statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement must be released in finally. Otherwise it stays marked in use, and
        // later calls would compile a fresh statement each time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelHouseScript.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking success before returning is what makes endTransaction commit. If
          // executeUpdateDelete throws, this line is skipped and the delete is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelHouseScript.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteScriptByServerId(final String scriptId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScriptByServerId.acquire();
        int _argIndex = 1;
        // A null argument is bound as NULL, which the == comparison in SQL never matches, so the
        // call completes without deleting anything.
        if (scriptId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scriptId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteScriptByServerId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getScript(final int id, final Continuation<? super WifiScenarioModel> $completion) {
    final String _sql = "SELECT * FROM WifiScenarioModel WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without opening a transaction, unlike the write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WifiScenarioModel>() {
      @Override
      public WifiScenarioModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name, so the mapping does not depend on the column order of
          // SELECT *. getColumnIndexOrThrow throws if a column such as syncTime is absent from the
          // result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfServerHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverHouseId");
          final int _cursorIndexOfWifiScenarioActions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioActions");
          final int _cursorIndexOfWifiScenarioConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioConditions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final WifiScenarioModel _result;
          // Only the first row is mapped. With no match, moveToFirst returns false and the method
          // returns null rather than throwing.
          if(_cursor.moveToFirst()) {
            _result = new WifiScenarioModel();
            // id and houseId are read with getInt, while serverHouseId and syncTime use getLong.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpScriptId;
            // isNull is checked first so that a NULL column reaches the model as a Java null
            // rather than as a string.
            if (_cursor.isNull(_cursorIndexOfScriptId)) {
              _tmpScriptId = null;
            } else {
              _tmpScriptId = _cursor.getString(_cursorIndexOfScriptId);
            }
            _result.setScriptId(_tmpScriptId);
            _result.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
            final String _tmpWifiScenarioActions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioActions)) {
              _tmpWifiScenarioActions = null;
            } else {
              _tmpWifiScenarioActions = _cursor.getString(_cursorIndexOfWifiScenarioActions);
            }
            _result.setWifiScenarioActions(_tmpWifiScenarioActions);
            final String _tmpWifiScenarioConditions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioConditions)) {
              _tmpWifiScenarioConditions = null;
            } else {
              _tmpWifiScenarioConditions = _cursor.getString(_cursorIndexOfWifiScenarioConditions);
            }
            _result.setWifiScenarioConditions(_tmpWifiScenarioConditions);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero stored value maps to true: 1 and 2 both read as true, and only 0 reads
            // as false.
            _tmpFavorite = _tmp != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result.setHidden(_tmpHidden);
            _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen in finally, so both are freed even
          // when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getServerScript(final int scriptId,
      final Continuation<? super WifiScenarioModel> $completion) {
    final String _sql = "SELECT * FROM WifiScenarioModel WHERE serverId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scriptId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WifiScenarioModel>() {
      @Override
      public WifiScenarioModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfServerHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverHouseId");
          final int _cursorIndexOfWifiScenarioActions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioActions");
          final int _cursorIndexOfWifiScenarioConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioConditions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final WifiScenarioModel _result;
          // If several rows share the serverId, only the row the cursor yields first is returned.
          // Without ORDER BY, SQL fixes no order, so which row that is can vary.
          if(_cursor.moveToFirst()) {
            _result = new WifiScenarioModel();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpScriptId;
            if (_cursor.isNull(_cursorIndexOfScriptId)) {
              _tmpScriptId = null;
            } else {
              _tmpScriptId = _cursor.getString(_cursorIndexOfScriptId);
            }
            _result.setScriptId(_tmpScriptId);
            _result.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
            final String _tmpWifiScenarioActions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioActions)) {
              _tmpWifiScenarioActions = null;
            } else {
              _tmpWifiScenarioActions = _cursor.getString(_cursorIndexOfWifiScenarioActions);
            }
            _result.setWifiScenarioActions(_tmpWifiScenarioActions);
            final String _tmpWifiScenarioConditions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioConditions)) {
              _tmpWifiScenarioConditions = null;
            } else {
              _tmpWifiScenarioConditions = _cursor.getString(_cursorIndexOfWifiScenarioConditions);
            }
            _result.setWifiScenarioConditions(_tmpWifiScenarioConditions);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _result.setHidden(_tmpHidden);
            _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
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
    }, $completion);
  }

  @Override
  public Object houseScripts(final long houseId,
      final Continuation<? super List<WifiScenarioModel>> $completion) {
    final String _sql = "SELECT * FROM WifiScenarioModel WHERE serverHouseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiScenarioModel>>() {
      @Override
      public List<WifiScenarioModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfServerHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverHouseId");
          final int _cursorIndexOfWifiScenarioActions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioActions");
          final int _cursorIndexOfWifiScenarioConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioConditions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // The list is presized from the cursor's row count. For example, 5 matching rows give an
          // ArrayList of capacity 5, which is then filled in cursor order.
          final List<WifiScenarioModel> _result = new ArrayList<WifiScenarioModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, and the
          // loop body never runs on an empty result.
          while(_cursor.moveToNext()) {
            final WifiScenarioModel _item;
            _item = new WifiScenarioModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpScriptId;
            if (_cursor.isNull(_cursorIndexOfScriptId)) {
              _tmpScriptId = null;
            } else {
              _tmpScriptId = _cursor.getString(_cursorIndexOfScriptId);
            }
            _item.setScriptId(_tmpScriptId);
            // serverHouseId is the column this query filtered on, so every item here carries the
            // requested houseId.
            _item.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
            final String _tmpWifiScenarioActions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioActions)) {
              _tmpWifiScenarioActions = null;
            } else {
              _tmpWifiScenarioActions = _cursor.getString(_cursorIndexOfWifiScenarioActions);
            }
            _item.setWifiScenarioActions(_tmpWifiScenarioActions);
            final String _tmpWifiScenarioConditions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioConditions)) {
              _tmpWifiScenarioConditions = null;
            } else {
              _tmpWifiScenarioConditions = _cursor.getString(_cursorIndexOfWifiScenarioConditions);
            }
            _item.setWifiScenarioConditions(_tmpWifiScenarioConditions);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item.setHidden(_tmpHidden);
            _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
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
    }, $completion);
  }

  @Override
  public Flow<List<WifiScenarioModel>> houseScriptsFlow(final long houseId) {
    final String _sql = "SELECT * FROM WifiScenarioModel WHERE serverHouseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The table-name array tells Room which invalidations trigger a re-query. Any write through
    // this DAO touches this table and causes a new emission, even when the changed row belongs to
    // another house.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WifiScenarioModel"}, new Callable<List<WifiScenarioModel>>() {
      @Override
      public List<WifiScenarioModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfServerHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverHouseId");
          final int _cursorIndexOfWifiScenarioActions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioActions");
          final int _cursorIndexOfWifiScenarioConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioConditions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final List<WifiScenarioModel> _result = new ArrayList<WifiScenarioModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WifiScenarioModel _item;
            _item = new WifiScenarioModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpScriptId;
            if (_cursor.isNull(_cursorIndexOfScriptId)) {
              _tmpScriptId = null;
            } else {
              _tmpScriptId = _cursor.getString(_cursorIndexOfScriptId);
            }
            _item.setScriptId(_tmpScriptId);
            _item.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
            final String _tmpWifiScenarioActions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioActions)) {
              _tmpWifiScenarioActions = null;
            } else {
              _tmpWifiScenarioActions = _cursor.getString(_cursorIndexOfWifiScenarioActions);
            }
            _item.setWifiScenarioActions(_tmpWifiScenarioActions);
            final String _tmpWifiScenarioConditions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioConditions)) {
              _tmpWifiScenarioConditions = null;
            } else {
              _tmpWifiScenarioConditions = _cursor.getString(_cursorIndexOfWifiScenarioConditions);
            }
            _item.setWifiScenarioConditions(_tmpWifiScenarioConditions);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item.setHidden(_tmpHidden);
            _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each emission opens and closes its own cursor over the same bound statement.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object noAddedHouseScript(final long houseId,
      final Continuation<? super List<WifiScenarioModel>> $completion) {
    // "is null" is used because a == comparison with NULL never matches in SQL.
    final String _sql = "\n"
            + "SELECT * FROM WifiScenarioModel\n"
            + "WHERE serverHouseId == ?\n"
            + "AND serverId is null\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WifiScenarioModel>>() {
      @Override
      public List<WifiScenarioModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfServerHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverHouseId");
          final int _cursorIndexOfWifiScenarioActions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioActions");
          final int _cursorIndexOfWifiScenarioConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiScenarioConditions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final List<WifiScenarioModel> _result = new ArrayList<WifiScenarioModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WifiScenarioModel _item;
            _item = new WifiScenarioModel();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpScriptId;
            if (_cursor.isNull(_cursorIndexOfScriptId)) {
              _tmpScriptId = null;
            } else {
              _tmpScriptId = _cursor.getString(_cursorIndexOfScriptId);
            }
            _item.setScriptId(_tmpScriptId);
            _item.serverHouseId = _cursor.getLong(_cursorIndexOfServerHouseId);
            final String _tmpWifiScenarioActions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioActions)) {
              _tmpWifiScenarioActions = null;
            } else {
              _tmpWifiScenarioActions = _cursor.getString(_cursorIndexOfWifiScenarioActions);
            }
            _item.setWifiScenarioActions(_tmpWifiScenarioActions);
            final String _tmpWifiScenarioConditions;
            if (_cursor.isNull(_cursorIndexOfWifiScenarioConditions)) {
              _tmpWifiScenarioConditions = null;
            } else {
              _tmpWifiScenarioConditions = _cursor.getString(_cursorIndexOfWifiScenarioConditions);
            }
            _item.setWifiScenarioConditions(_tmpWifiScenarioConditions);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_1 != 0;
            _item.setHidden(_tmpHidden);
            _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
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
    }, $completion);
  }

  @Override
  public Object delete(final WifiScenarioModel[] scripts,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // beginTransaction must come before the adapter call, and endTransaction must run in
        // finally. Otherwise a thrown exception would leave the transaction open on this
        // connection.
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once per element and adds up the affected
          // counts.
          int _result = __deletionAdapterOfWifiScenarioModel.handleMultiple(scripts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final WifiScenarioModel[] scripts,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the insertion adapter, so the returned array holds, at the
          // element's position, the row id of the row written for it.
          long[] _result = __insertionAdapterOfWifiScenarioModel.insertAndReturnIdsArray(scripts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final WifiScenarioModel... scripts) {
    // Throws if the current thread is inside a transaction opened by a suspending Room call, where
    // this blocking transaction must not nest.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWifiScenarioModel.insertAndReturnIdsArray(scripts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final WifiScenarioModel[] scripts,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per element. An OR ABORT failure throws here and
          // skips setTransactionSuccessful, so the whole batch is undone.
          int _result = __updateAdapterOfWifiScenarioModel.handleMultiple(scripts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends WifiScenarioModel> scripts,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The list is walked in iteration order. An empty list runs no statement and commits a
          // transaction that changed nothing, returning 0.
          int _result = __deletionAdapterOfWifiScenarioModel.handleMultiple(scripts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends WifiScenarioModel> scripts,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // A failure on any element rolls back the elements already inserted from this list.
          long[] _result = __insertionAdapterOfWifiScenarioModel.insertAndReturnIdsArray(scripts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends WifiScenarioModel> scripts,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are updated one after another in list order, so if two elements carry the
          // same id, the later one's values are the ones stored.
          int _result = __updateAdapterOfWifiScenarioModel.handleMultiple(scripts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

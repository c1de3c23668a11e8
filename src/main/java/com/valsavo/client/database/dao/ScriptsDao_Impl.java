/*
 * Stores and reads Script entities in the Script table. The two converter fields carry the
 * conditions and actions lists as text, and the nullable Boolean flags are stored as NULL, 0 or 1.
 * An insertion adapter and two delete/update adapters handle whole entities keyed by id, while
 * five shared statements change one or two columns of, or delete, rows chosen by server_id.
 * Suspending methods go through CoroutinesRoom.execute: writes on the transaction executor, reads
 * with a cancellation signal. insertTransaction, updateFavoritePosition, setHidden, setFavorite
 * and getAllFavoritesForHouse block their caller, and three methods return Flows that run their
 * query again after any change to the table.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.base.scenario.Action;
import com.valsavo.client.base.scenario.Condition;
import com.valsavo.client.database.converters.ScenarioActionsConverter;
import com.valsavo.client.database.converters.ScenarioConditionsConverter;
import com.valsavo.client.database.entities.Script;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the Script table. conditions and actions are stored as text columns through
 * ScenarioConditionsConverter and ScenarioActionsConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScriptsDao_Impl extends ScriptsDao {
  // Owns the transactions, the executors and the invalidation tracker that drives the three Flow
  // queries below.
  private final RoomDatabase __db;

  // Upsert adapter. OR REPLACE resolves a clash on any unique constraint by removing the old row
  // and inserting the new one, so a Script whose nonzero dbId already exists replaces that stored
  // script as a whole.
  private final EntityInsertionAdapter<Script> __insertionAdapterOfScript;

  // Deletes by id only, so the other fields of the passed Script need not match the stored row.
  private final EntityDeletionOrUpdateAdapter<Script> __deletionAdapterOfScript;

  // Rewrites all sixteen columns of the row whose id equals the entity's dbId. The id is bound
  // both as the new value and as the WHERE value, so it stays the same.
  private final EntityDeletionOrUpdateAdapter<Script> __updateAdapterOfScript;

  // Sets favorite_position on every row with the given server_id. If several rows share that id,
  // they all receive the same position.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoritePosition;

  // Chooses rows by server_id like the position statement and writes the hidden flag as 0 or 1.
  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  // Chooses rows by server_id and writes the favorite flag as 0 or 1.
  private final SharedSQLiteStatement __preparedStmtOfSetFavorite;

  // Changes name and icon together in a single statement for the rows with the given server_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Removes every row with the given server_id. Rows whose server_id is NULL are never removed by
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScriptByServerId;

  // Both converters are built here with no arguments, and every bind and every cursor read in this
  // class shares them.
  private final ScenarioConditionsConverter __scenarioConditionsConverter = new ScenarioConditionsConverter();

  private final ScenarioActionsConverter __scenarioActionsConverter = new ScenarioActionsConverter();

  // Creates the adapters and shared statements once per DAO. Their SQL comes from createQuery and
  // is compiled when a statement is first acquired.
  public ScriptsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScript = new EntityInsertionAdapter<Script>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a dbId of 0 into NULL, so a Script not yet stored is inserted without
        // an id. If id is an integer primary key, SQLite then picks the next rowid, and
        // insertAndReturnIdsArray reports it back.
        return "INSERT OR REPLACE INTO `Script` (`id`,`kind`,`junction`,`houseId`,`house_id_v5`,`updated_at`,`hidden`,`name`,`icon`,`created_at`,`server_id`,`conditions`,`actions`,`favorite`,`room`,`favorite_position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Script entity) {
        // dbId is read as a field rather than through a getter. A value of 0 is the one that
        // nullif above turns into NULL.
        statement.bindLong(1, entity.dbId);
        statement.bindString(2, entity.getKind());
        // Every nullable column follows this pattern: a null field binds SQL NULL and anything
        // else binds its value, so reading the column back through isNull restores null exactly.
        if (entity.getJunction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJunction());
        }
        if (entity.getHouseId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHouseId());
        }
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHouseIdV5());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedAt());
        }
        // Converting Boolean to Integer in two steps keeps three states: null stays NULL, true
        // becomes 1 and false becomes 0.
        final Integer _tmp;
        if (entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIcon());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreatedAt());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getServerId());
        }
        // The whole conditions list becomes one text value through the converter and is bound with
        // no NULL branch, unlike the nullable columns above.
        final String _tmp_1 = __scenarioConditionsConverter.listToString(entity.getConditions());
        statement.bindString(12, _tmp_1);
        // Actions follow the same single-text-column path as conditions, through their own
        // converter.
        final String _tmp_2 = __scenarioActionsConverter.listToString(entity.getActions());
        statement.bindString(13, _tmp_2);
        final Integer _tmp_3;
        if (entity.getFavorite() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getFavorite() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_3);
        }
        if (entity.getRoom() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRoom());
        }
        // favorite_position is a plain int, so it always has a value; 0 is stored as 0, not as
        // NULL.
        statement.bindLong(16, entity.getFavoritePosition());
      }
    };
    this.__deletionAdapterOfScript = new EntityDeletionOrUpdateAdapter<Script>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Script` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Script entity) {
        statement.bindLong(1, entity.dbId);
      }
    };
    this.__updateAdapterOfScript = new EntityDeletionOrUpdateAdapter<Script>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops this statement on a constraint violation and throws. The surrounding
        // transaction is then not marked successful, so every update of the batch rolls back.
        return "UPDATE OR ABORT `Script` SET `id` = ?,`kind` = ?,`junction` = ?,`houseId` = ?,`house_id_v5` = ?,`updated_at` = ?,`hidden` = ?,`name` = ?,`icon` = ?,`created_at` = ?,`server_id` = ?,`conditions` = ?,`actions` = ?,`favorite` = ?,`room` = ?,`favorite_position` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Script entity) {
        statement.bindLong(1, entity.dbId);
        statement.bindString(2, entity.getKind());
        if (entity.getJunction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJunction());
        }
        if (entity.getHouseId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getHouseId());
        }
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHouseIdV5());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUpdatedAt());
        }
        final Integer _tmp;
        if (entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIcon());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreatedAt());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getServerId());
        }
        final String _tmp_1 = __scenarioConditionsConverter.listToString(entity.getConditions());
        statement.bindString(12, _tmp_1);
        final String _tmp_2 = __scenarioActionsConverter.listToString(entity.getActions());
        statement.bindString(13, _tmp_2);
        final Integer _tmp_3;
        if (entity.getFavorite() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getFavorite() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_3);
        }
        if (entity.getRoom() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRoom());
        }
        statement.bindLong(16, entity.getFavoritePosition());
        // The seventeenth argument feeds WHERE id = ?. A Script whose dbId matches no row updates
        // nothing and adds 0 to the returned total.
        statement.bindLong(17, entity.dbId);
      }
    };
    this.__preparedStmtOfUpdateFavoritePosition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by server_id, not by id, so a script whose server_id is NULL can never
        // be reached by this statement or the four after it.
        final String _query = "UPDATE Script SET favorite_position = ? WHERE server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHidden = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Script SET hidden = ? WHERE server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFavorite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Script SET favorite = ? WHERE server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A single statement, so name and icon change together or not at all for each matched row.
        final String _query = "UPDATE Script SET name = ?, icon = ? WHERE server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScriptByServerId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // In SQLite == is the same operator as =, so this matches just like the = in the other
        // statements.
        final String _query = "DELETE FROM Script WHERE server_id == ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this class creates both converters itself instead of taking them from outside.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Script[] obj, final Continuation<? super long[]> $completion) {
    // Runs on the transaction executor. The transaction opened inside means either every script in
    // the array is written or, if any write throws, none is.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // One row id per input script, in input order. With REPLACE, the id is that of the newly
          // written row.
          final long[] _result = __insertionAdapterOfScript.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends Script> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Same upsert as the array overload. An empty list writes nothing and returns an empty
          // array.
          final long[] _result = __insertionAdapterOfScript.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertTransaction(final List<? extends Script> obj) {
    // Blocking list insert on the caller's thread. Room throws if this thread carries a suspending
    // transaction's context without being inside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfScript.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Script[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple adds up the rows changed for each script. Updating 3 scripts, one of
          // whose dbId is absent from the table, returns 2.
          _total += __updateAdapterOfScript.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends Script> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // List overload with the same counting. The whole batch shares one transaction, so an OR
          // ABORT failure on any element undoes the earlier ones.
          _total += __updateAdapterOfScript.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Script[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Adds up the rows removed by id. A script that is already gone adds 0 rather than
          // throwing.
          _total += __deletionAdapterOfScript.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends Script> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Each deletion in the list runs in the same transaction, so a failure partway leaves
          // every listed row in place.
          _total += __deletionAdapterOfScript.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceScenarios(final List<Script> oldScenarios, final List<Script> newScenarios, final Continuation<? super Unit> $completion) {
    // withTransaction runs the superclass's replaceScenarios as one suspending transaction. This
    // DAO's calls made inside it join that transaction, and an exception rolls all of them back
    // together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ScriptsDao_Impl.super.replaceScenarios(oldScenarios, newScenarios, __cont), $completion);
  }

  @Override
  public Object allScripts(final Continuation<? super List<Script>> $completion) {
    // One-shot read of the whole table with no WHERE clause, so it returns the scripts of every
    // house.
    final String _sql = "SELECT * FROM Script";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute, which cancels the signal when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read on the query executor without a transaction, unlike the writes above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Script>>() {
      @Override
      @NonNull
      public List<Script> call() throws Exception {
        // false tells DBUtil not to copy the cursor into memory first, so rows are read straight
        // from the database cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once. A renamed or missing column throws
          // IllegalArgumentException rather than shifting values into the wrong fields.
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          // Sized to the cursor's row count up front; an empty table returns an empty list.
          final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Script _item;
            final int _tmpDbId;
            // id and kind are read without a NULL check, unlike the nullable columns that follow.
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              // houseId stays an Integer so that SQL NULL comes back as null rather than as a
              // number.
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              // Nonzero means true: a stored 1 gives true, 0 gives false, and NULL gives null.
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            // The stored text turns back into Condition objects through the same converter that
            // wrote it, so its two directions must stay in step.
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            // Actions are rebuilt from their text the same way, through the actions converter.
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            // Read with no NULL check, matching the write side, where this int is always bound.
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            // The sixteen values are passed by position, so their order must match the Script
            // constructor's parameters exactly.
            _item = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot query, so the pooled statement goes back to the pool as soon as the cursor
          // closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Script> getScriptFlow(final String serverId, final String houseIdV5) {
    // Matches on both server_id and house_id_v5; only the first matching row becomes a Script.
    final String _sql = "SELECT * FROM Script WHERE server_id == ? AND house_id_v5 == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serverId);
    _argIndex = 2;
    _statement.bindString(_argIndex, houseIdV5);
    // false runs each new query on the query executor without a transaction. The Flow emits again
    // after any write to the Script table, even one that touches a different script.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Script"}, new Callable<Script>() {
      @Override
      @Nullable
      public Script call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          final Script _result;
          // When no row matches, the callable returns null and the Flow emits null. Collectors
          // therefore see null once the script is deleted.
          if (_cursor.moveToFirst()) {
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _result = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, because each new emission runs
        // this same bound statement again.
        _statement.release();
      }
    });
  }

  @Override
  public void updateFavoritePosition(final String scenarioServerId, final int position) {
    // Blocking write on the caller's thread. Room throws if this thread carries a suspending
    // transaction's context without being inside that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoritePosition.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    // A null server id binds SQL NULL. In SQL, server_id = NULL is never true, so no row changes.
    if (scenarioServerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scenarioServerId);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of affected rows is dropped; a server id with no stored script silently
        // updates nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release runs even when the transaction throws, so the shared statement can be used again.
      __preparedStmtOfUpdateFavoritePosition.release(_stmt);
    }
  }

  @Override
  public void setHidden(final String scenarioServerId, final boolean isHidden) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHidden.acquire();
    int _argIndex = 1;
    // The parameter is a primitive boolean, so this path stores only 1 or 0, never the NULL that
    // the entity's nullable hidden field allows.
    final int _tmp = isHidden ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (scenarioServerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scenarioServerId);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs in its own transaction. If an outer transaction is already open on this thread,
        // this one nests inside it and only the outer one commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned in the outer finally, whether or not the update succeeded.
      __preparedStmtOfSetHidden.release(_stmt);
    }
  }

  @Override
  public void setFavorite(final String scenarioServerId, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavorite.acquire();
    int _argIndex = 1;
    // Stores 1 or 0; the readers decode any nonzero value as true.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, which matches no row, so the flag changes nowhere.
    if (scenarioServerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scenarioServerId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned to its owner for the next setFavorite call, even after a failure.
      __preparedStmtOfSetFavorite.release(_stmt);
    }
  }

  @Override
  public Object update(final String scenarioServerId, final String scenarioName, final int scenarioDV, final Continuation<? super Unit> $completion) {
    // Runs on the transaction executor. The shared statement is acquired inside the callable, on
    // the thread that executes it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        // Bound with no NULL branch, unlike the server id below.
        _stmt.bindString(_argIndex, scenarioName);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, scenarioDV);
        _argIndex = 3;
        // A null server id binds NULL and so matches no row.
        if (scenarioServerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scenarioServerId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Returns Unit once the transaction is marked successful; the number of changed rows
            // is not reported.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Script>> getAllFavoritesForHouseFlow(final int houseId) {
    // The only condition is houseId. The query filters neither on favorite nor on hidden and has
    // no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM Script WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Uses the integer houseId column, while houseScriptsFlow uses house_id_v5. A script with only
    // one of the two set appears in only one of the two queries.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Script"}, new Callable<List<Script>>() {
      @Override
      @NonNull
      public List<Script> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          // A house with no scripts emits an empty list rather than null.
          final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Script _item;
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            // Conditions are rebuilt from text on every emission, so each new list holds freshly
            // created Condition objects.
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _item = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept until garbage collection, because the Flow runs this bound statement again for
        // every change.
        _statement.release();
      }
    });
  }

  @Override
  public List<Script> getAllFavoritesForHouse(final int houseId) throws IOException {
    final String _sql = "SELECT * FROM Script WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Blocking version of the Flow above: the same query, run once on the caller's thread with no
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
      // An empty result gives an empty list.
      final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Script _item;
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        final String _tmpJunction;
        if (_cursor.isNull(_cursorIndexOfJunction)) {
          _tmpJunction = null;
        } else {
          _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
        }
        final Integer _tmpHouseId;
        if (_cursor.isNull(_cursorIndexOfHouseId)) {
          _tmpHouseId = null;
        } else {
          _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        }
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final Boolean _tmpHidden;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHidden);
        }
        if (_tmp == null) {
          _tmpHidden = null;
        } else {
          _tmpHidden = _tmp != 0;
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final List<Condition> _tmpConditions;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
        // Same converter path as in the suspending readers, so the text format must match what the
        // insert adapter wrote.
        _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
        final List<Action> _tmpActions;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfActions);
        _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
        final Boolean _tmpFavorite;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
        }
        if (_tmp_3 == null) {
          _tmpFavorite = null;
        } else {
          _tmpFavorite = _tmp_3 != 0;
        }
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        final int _tmpFavoritePosition;
        _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        _item = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled statement are released here, because this one-shot query is
      // not run again.
      _statement.release();
    }
  }

  @Override
  public Flow<List<Script>> houseScriptsFlow(final String houseIdV5) {
    // Matches house_id_v5 only. A row whose house_id_v5 is NULL never matches, since a bound
    // string is never equal to NULL.
    final String _sql = "SELECT * FROM Script WHERE house_id_v5 == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // Emits the full list again after any change to the Script table, including changes to other
    // houses' scripts.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Script"}, new Callable<List<Script>>() {
      @Override
      @NonNull
      public List<Script> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          // An empty house emits an empty list.
          final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Script _item;
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            // Actions are decoded from text on each emission, like the conditions just above.
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _item = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Freed only at garbage collection, for the same reason as the other Flow queries.
        _statement.release();
      }
    });
  }

  @Override
  public Object noAddedHouseScript(final String houseIdV5, final Continuation<? super List<Script>> $completion) {
    // Selects the house's scripts whose server_id is NULL. These are exactly the rows that the
    // server_id-based statements in this class cannot update or delete.
    final String _sql = "SELECT * FROM Script WHERE house_id_v5 == ? AND server_id is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // Cancelled through CoroutinesRoom.execute when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Script>>() {
      @Override
      @NonNull
      public List<Script> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          // Sized to the row count; if every script of the house already has a server_id, the list
          // is empty.
          final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Script _item;
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            // Each row's conditions text is decoded separately, so one row's text cannot affect
            // another's list.
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _item = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released with the cursor, since this suspending read runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object houseScripts(final String houseIdV5, final Continuation<? super List<Script>> $completion) {
    // One-shot version of houseScriptsFlow: the same query, read once with a cancellation signal.
    final String _sql = "SELECT * FROM Script WHERE house_id_v5 == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps this read off the transaction executor and outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Script>>() {
      @Override
      @NonNull
      public List<Script> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          // A house with no rows returns an empty list.
          final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Script _item;
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _item = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after use, because nothing reads this query again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object houseScriptsForDeletion(final String houseIdV5, final Continuation<? super List<Script>> $completion) {
    // Adds id is not null to the house filter; otherwise rows are selected exactly as in
    // houseScripts.
    final String _sql = "SELECT * FROM Script WHERE house_id_v5 == ? AND id is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Script>>() {
      @Override
      @NonNull
      public List<Script> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          // An empty house gives an empty list.
          final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Script _item;
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            // Decoded with the same converter as every other reader in this class.
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _item = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and statement are both freed here, whether or not decoding threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getScript(final int id, final Continuation<? super Script> $completion) {
    // Looks up a script by its local id column; the int argument is bound as a long.
    final String _sql = "SELECT * FROM Script WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Script>() {
      @Override
      @Nullable
      public Script call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          final Script _result;
          // An id with no stored row returns null through the nullable callable.
          if (_cursor.moveToFirst()) {
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _result = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released as soon as the single lookup ends.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getServerScript(final String serverId, final Continuation<? super Script> $completion) {
    // With no ORDER BY, SQL does not fix which row moveToFirst reaches when several rows share
    // this server_id.
    final String _sql = "SELECT * FROM Script WHERE server_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serverId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Script>() {
      @Override
      @Nullable
      public Script call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfJunction = CursorUtil.getColumnIndexOrThrow(_cursor, "junction");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id_v5");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
          final Script _result;
          // No matching row gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpJunction;
            if (_cursor.isNull(_cursorIndexOfJunction)) {
              _tmpJunction = null;
            } else {
              _tmpJunction = _cursor.getString(_cursorIndexOfJunction);
            }
            final Integer _tmpHouseId;
            if (_cursor.isNull(_cursorIndexOfHouseId)) {
              _tmpHouseId = null;
            } else {
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            }
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final List<Condition> _tmpConditions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfConditions);
            _tmpConditions = __scenarioConditionsConverter.stringToList(_tmp_1);
            final List<Action> _tmpActions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __scenarioActionsConverter.stringToList(_tmp_2);
            final Boolean _tmpFavorite;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_3 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_3 != 0;
            }
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final int _tmpFavoritePosition;
            _tmpFavoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
            _result = new Script(_tmpDbId,_tmpKind,_tmpJunction,_tmpHouseId,_tmpHouseIdV5,_tmpUpdatedAt,_tmpHidden,_tmpName,_tmpIcon,_tmpCreatedAt,_tmpServerId,_tmpConditions,_tmpActions,_tmpFavorite,_tmpRoom,_tmpFavoritePosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The one-shot statement goes back to the pool after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteScriptByServerId(final String scriptId, final Continuation<? super Unit> $completion) {
    // The deletion runs on the transaction executor inside its own transaction. The shared
    // statement is acquired on that executor's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScriptByServerId.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and server_id == NULL is never true, so nothing is deleted.
        if (scriptId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scriptId);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is dropped, so deleting a server id that is not stored
            // completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the shared delete statement is free again even if
          // the transaction fails.
          __preparedStmtOfDeleteScriptByServerId.release(_stmt);
        }
      }
    }, $completion);
  }
}

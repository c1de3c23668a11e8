/*
 * Stores and reads House rows in a local Room database for the HousesDao contract, mapping the
 * nineteen table columns to and from House objects. The constructor builds one insert adapter, one
 * delete adapter, one update adapter and five reusable single-statement writes, all tied to the
 * same RoomDatabase, and the methods below choose among them. Suspending writes run inside a
 * transaction through CoroutinesRoom.execute. One-shot reads return a single House or id and then
 * release their query, while Flow reads re-run their query whenever the House table changes. Most
 * reads leave out rows whose sync column equals 3, but getHouse, getHouseFlow, allHouses and
 * getHousesFlowWithDeleted return them too.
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
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.database.converters.LocationsConverter;
import com.valsavo.client.database.dao.submodel.LiteHouse;
import com.valsavo.client.database.entities.House;
import com.valsavo.client.database.entities.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements every HousesDao operation on one RoomDatabase. Row-to-House mapping is written out in
 * full in each read method, so a column added to House must be added to the insert and update
 * bindings, to every read loop, and to the House constructor call in each of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HousesDao_Impl extends HousesDao {
  // The database every adapter, shared statement and query in this class runs against.
  // Transactions begun in the methods below are begun and ended on this same instance.
  private final RoomDatabase __db;

  // Writes whole House objects with INSERT OR REPLACE. It is shared by insert(array), insert(list)
  // and insertTransaction, so all three bind columns the same way and return row ids in input
  // order.
  private final EntityInsertionAdapter<House> __insertionAdapterOfHouse;

  // Deletes House objects by their id column only. It is used by both delete(array) and
  // delete(list), and no other field of the passed House affects which row goes.
  private final EntityDeletionOrUpdateAdapter<House> __deletionAdapterOfHouse;

  // Overwrites all nineteen columns of the row whose id matches the passed House. It is used by
  // both update overloads, and a House whose id has no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<House> __updateAdapterOfHouse;

  // Each SharedSQLiteStatement below holds one fixed SQL text and is acquired and released around
  // a single execution. Because of this, a caller must release it in a finally block, as every
  // method here does, or the next acquire cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdV5;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs setHouseAlarmed, which selects the row by the integer id column.
  private final SharedSQLiteStatement __preparedStmtOfSetAlarmed;

  // Backs setHouseV5Alarmed, which selects rows by the id_v5 text column instead of the integer
  // id.
  private final SharedSQLiteStatement __preparedStmtOfSetV5Alarmed;

  // Converts between Location objects and the text kept in the location column. It is only called
  // for non-null values: a null Location is stored as NULL, and a NULL column is read back as a
  // null Location without reaching the converter.
  private final LocationsConverter __locationsConverter = new LocationsConverter();

  // Builds every adapter and shared statement eagerly against the given database, so all of them
  // can be used as soon as construction returns. Only the SQL text and binding rules are fixed
  // here; no statement runs yet.
  public HousesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHouse = new EntityInsertionAdapter<House>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so a House whose id is 0 writes NULL
        // there, which lets the database pick the id instead of storing 0. A House with id 7
        // writes 7 and, through OR REPLACE, removes any existing row that clashes with it before
        // inserting.
        return "INSERT OR REPLACE INTO `House` (`id`,`id_v5`,`createdAt`,`updated_at`,`deleted_at`,`name`,`alarmed`,`iotLockedId`,`devicesCount`,`scriptsCount`,`devicesGroupsCount`,`favoritesCount`,`timezone`,`showHidden`,`devicesAutoUpdate`,`access`,`location`,`sync`,`syncTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final House entity) {
        // Parameters are bound in the column order of the INSERT text: 1 is id, 2 is id_v5, and so
        // on up to 19 for syncTime. Moving a column in the SQL without moving its bind call would
        // store values under the wrong column.
        statement.bindLong(1, entity.getId());
        // id_v5 and name are bound with bindString without a null check, so both must be non-null
        // on the House being written, or the bind fails before anything is inserted.
        statement.bindString(2, entity.getHouseIdV5());
        // Nullable text fields such as createdAt are stored as SQL NULL when absent, rather than
        // as an empty string, so reads can tell the two apart through isNull.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedAt());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdated_at());
        }
        if (entity.getDeleted_at() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeleted_at());
        }
        statement.bindString(6, entity.getName());
        // alarmed is a nullable Boolean with three states: null is stored as NULL, true as 1 and
        // false as 0. Reads turn any non-zero value back into true, so a stored 2 would come back
        // as true.
        final Integer _tmp;
        if (entity.getAlarmed() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getAlarmed() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getIotLockedId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIotLockedId());
        }
        // The four count fields are nullable Integers; null is stored as NULL and any value is
        // widened to long for bindLong, so a count of 12 is bound as 12L.
        if (entity.getDevicesCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDevicesCount());
        }
        if (entity.getScriptsCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getScriptsCount());
        }
        if (entity.getDevicesGroupsCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDevicesGroupsCount());
        }
        if (entity.getFavoritesCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getFavoritesCount());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTimezone());
        }
        // showHidden is a primitive boolean, so unlike alarmed it has no null case and is always
        // written as 1 or 0.
        final int _tmp_1;
        _tmp_1 = entity.getShowHidden() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        // devicesAutoUpdate follows the same three-state rule as alarmed: null to NULL, true to 1,
        // false to 0.
        final Integer _tmp_2;
        if (entity.getDevicesAutoUpdate() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getDevicesAutoUpdate() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        if (entity.getAccess() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAccess());
        }
        // The Location is turned into text only when present. If the converter itself returned
        // null, the following check would still bind NULL instead of calling bindString with null.
        final String _tmp_3;
        if (entity.getLocation() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = __locationsConverter.locationToString(entity.getLocation());
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_3);
        }
        // sync and syncTime are bound without null checks, so their getters return primitive
        // values that are always written.
        statement.bindLong(18, entity.getSync());
        statement.bindLong(19, entity.getSyncTime());
      }
    };
    this.__deletionAdapterOfHouse = new EntityDeletionOrUpdateAdapter<House>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only on id, so the delete adapter removes at most the one row whose id
        // equals the passed House's id.
        return "DELETE FROM `House` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final House entity) {
        // Only the id is bound; the other fields of the House passed in play no part in the
        // delete.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfHouse = new EntityDeletionOrUpdateAdapter<House>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail the statement instead of replacing rows. The
        // WHERE clause uses a twentieth placeholder for the row to update.
        return "UPDATE OR ABORT `House` SET `id` = ?,`id_v5` = ?,`createdAt` = ?,`updated_at` = ?,`deleted_at` = ?,`name` = ?,`alarmed` = ?,`iotLockedId` = ?,`devicesCount` = ?,`scriptsCount` = ?,`devicesGroupsCount` = ?,`favoritesCount` = ?,`timezone` = ?,`showHidden` = ?,`devicesAutoUpdate` = ?,`access` = ?,`location` = ?,`sync` = ?,`syncTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final House entity) {
        // Parameters 1 to 19 are bound exactly as in the insert adapter, so the two stay in step.
        // Parameter 1 sets id to the same value that parameter 20 matches on.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getHouseIdV5());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedAt());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdated_at());
        }
        if (entity.getDeleted_at() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeleted_at());
        }
        statement.bindString(6, entity.getName());
        final Integer _tmp;
        if (entity.getAlarmed() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getAlarmed() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getIotLockedId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIotLockedId());
        }
        if (entity.getDevicesCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDevicesCount());
        }
        if (entity.getScriptsCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getScriptsCount());
        }
        if (entity.getDevicesGroupsCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDevicesGroupsCount());
        }
        if (entity.getFavoritesCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getFavoritesCount());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTimezone());
        }
        final int _tmp_1;
        _tmp_1 = entity.getShowHidden() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final Integer _tmp_2;
        if (entity.getDevicesAutoUpdate() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getDevicesAutoUpdate() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        if (entity.getAccess() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAccess());
        }
        final String _tmp_3;
        if (entity.getLocation() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = __locationsConverter.locationToString(entity.getLocation());
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_3);
        }
        statement.bindLong(18, entity.getSync());
        statement.bindLong(19, entity.getSyncTime());
        // The twentieth parameter selects the row by the House's own id. A House with id 4 runs
        // "WHERE id = 4" and rewrites id to 4, so this adapter cannot move a row to another id.
        statement.bindLong(20, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Used by delete(int); removes the row whose integer id matches, whatever its sync value.
        final String _query = "DELETE FROM House WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Used by deleteByIdV5; removes every row whose id_v5 equals the given text.
        final String _query = "DELETE FROM House WHERE id_v5 == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Used by deleteAll; clears the whole table, including rows with any sync value.
        final String _query = "DELETE FROM House";
        return _query;
      }
    };
    this.__preparedStmtOfSetAlarmed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets alarmed to 0 or 1 on the row with the given integer id. It writes only that column,
        // unlike the update adapter, which rewrites the whole row.
        final String _query = "UPDATE House SET alarmed = ? WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetV5Alarmed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same write as the statement above, but matched on the id_v5 text column, so every row
        // sharing that id_v5 is changed.
        final String _query = "UPDATE House SET alarmed = ? WHERE id_v5 = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because the only converter this class uses, LocationsConverter, is
  // created directly in a field rather than supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending write that sets or clears the alarmed flag of one row by integer id.
  // CoroutinesRoom.execute is called with its transaction flag set, and the Callable opens its own
  // transaction around the single UPDATE. An id that matches no row changes nothing and still
  // returns Unit.
  @Override
  public Object setHouseAlarmed(final int id, final boolean isSet,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring gives this call exclusive use of the shared statement until release in the
        // outer finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAlarmed.acquire();
        int _argIndex = 1;
        // The Kotlin boolean is stored as 1 for true and 0 for false, matching how the insert and
        // update adapters encode alarmed.
        final int _tmp = isSet ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          // Parameters are bound before the transaction begins. The transaction is marked
          // successful only after the UPDATE runs, so if executeUpdateDelete throws,
          // endTransaction rolls it back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release runs even when the statement or transaction throws, so the shared statement is
          // always returned for the next caller.
          __preparedStmtOfSetAlarmed.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same as setHouseAlarmed, but the row is chosen by the id_v5 text, so houseId is bound as a
  // string and every row with that id_v5 is updated.
  @Override
  public Object setHouseV5Alarmed(final String houseId, final boolean isSet,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetV5Alarmed.acquire();
        int _argIndex = 1;
        final int _tmp = isSet ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // houseId goes straight to bindString, so it must be non-null.
        _stmt.bindString(_argIndex, houseId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetV5Alarmed.release(_stmt);
        }
      }
    }, $completion);
  }

  // Flow of all houses except those whose sync column is 3, sorted by name without regard to case.
  // It emits a fresh list each time Room reports a change to the House table.
  @Override
  @NonNull
  public Flow<List<House>> actualHouses() {
    // LOWER(name) makes the order case-insensitive: for names "Zeta" and "apple", plain ordering
    // puts "Zeta" first because uppercase letters sort before lowercase ones, but this query puts
    // "apple" first.
    final String _sql = "SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)";
    // The query has no parameters, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction; the array lists "House" as the only
    // table whose changes make the Flow run the Callable again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      @NonNull
      public List<House> call() throws IOException {
        // Each emission runs the same statement again, which is why it is not released after the
        // first run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, not per row; getColumnIndexOrThrow throws
          // if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // The list is sized from the row count up front. An empty table yields an empty list,
          // never null.
          final List<House> _result = new ArrayList<House>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final House _item;
            final int _tmpId;
            // id is read as int, while the insert adapter binds it as long; values stay within int
            // range only if the ids stored do.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            // id_v5 and name are read without an isNull check, matching the insert side, where
            // they are bound without one.
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // alarmed is read in two steps so the three states survive: a NULL column gives null,
            // 0 gives false, and any other number gives true.
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            // showHidden has no null branch; a stored 1 becomes true and 0 becomes false.
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            // Location text is passed to the converter only when the column holds a value; a NULL
            // column leaves the House with a null Location.
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            // The constructor takes seventeen values; sync and syncTime are not among them, so
            // they are set right after construction and must not be left out of that step.
            _item = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            // syncTime is read with getLong, so values beyond int range come back intact.
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so a mapping exception, such as a converter failure,
          // does not leave it open.
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage collected, because every
      // emission of the Flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow of every house, including rows whose sync is 3, in the same case-insensitive name order
  // as actualHouses. It re-runs on each House table change.
  @Override
  @NonNull
  public Flow<List<House>> allHouses() {
    final String _sql = "SELECT * FROM House ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      @NonNull
      public List<House> call() throws IOException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final List<House> _result = new ArrayList<House>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final House _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            _item = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending lookup of one house by integer id that skips a row whose sync is 3. It returns null
  // both when no row has that id and when the only match is a sync 3 row.
  @Override
  public Object findById(final int id, final Continuation<? super House> $completion) {
    // Line breaks in the SQL text are whitespace and do not change the query.
    final String _sql = "\n"
            + "SELECT * FROM House\n"
            + "WHERE id == ? AND sync != 3\n"
            + "";
    // The single placeholder is bound once, before the Callable runs, because this query runs only
    // once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal is handed to CoroutinesRoom.execute along with the Callable. The
    // false flag means the read runs outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<House>() {
      @Override
      public House call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final House _result;
          // Only the first row is mapped; if more rows matched, the rest would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            _result = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
          } else {
            // No matching row gives null rather than an exception, so callers must handle a null
            // House.
            _result = null;
          }
          return _result;
        } finally {
          // Unlike the Flow reads, this statement is used only once, so it is released in the same
          // finally block that closes the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same as findById, but matched on the id_v5 text and still skipping sync 3 rows. If several
  // rows share an id_v5, only the first row the cursor returns is mapped.
  @Override
  public Object findByIdv5(final String houseIdV5, final Continuation<? super House> $completion) {
    final String _sql = "\n"
            + "SELECT * FROM House\n"
            + "WHERE id_v5 == ? AND sync != 3\n"
            + "";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseIdV5 goes straight to bindString, so it must be non-null.
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<House>() {
      @Override
      public House call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final House _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            _result = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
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

  // Suspending lookup by integer id with no sync filter, so unlike findById it also returns a row
  // whose sync is 3. It yields null when no row has that id.
  @Override
  public Object getHouse(final int id, final Continuation<? super House> $completion) {
    final String _sql = "SELECT * FROM House WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<House>() {
      @Override
      public House call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final House _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            _result = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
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

  // Flow of the single house with the given id, including sync 3 rows. The id is bound once when
  // the Flow is built, and the same bound statement runs again on each House table change.
  @Override
  @NonNull
  public Flow<House> getHouseFlow(final int id) {
    final String _sql = "SELECT * FROM House WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<House>() {
      @Override
      @Nullable
      public House call() throws IOException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final House _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            _result = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
          } else {
            // A missing row is emitted as null, so collectors see null after the house is deleted
            // and see the House again if a row with that id reappears.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at garbage collection because the Flow reuses the bound statement for every
      // emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query as actualHouses, sync 3 rows left out and names in case-insensitive order,
  // as a separate Flow.
  @Override
  @NonNull
  public Flow<List<House>> getHousesFlow() {
    final String _sql = "SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      @NonNull
      public List<House> call() throws IOException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final List<House> _result = new ArrayList<House>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final House _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            _item = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query as allHouses, every row including those with sync 3, in case-insensitive
  // name order.
  @Override
  @NonNull
  public Flow<List<House>> getHousesFlowWithDeleted() {
    final String _sql = "SELECT * FROM House ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<House>>() {
      @Override
      @NonNull
      public List<House> call() throws IOException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_v5");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlarmed = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmed");
          final int _cursorIndexOfIotLockedId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotLockedId");
          final int _cursorIndexOfDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesCount");
          final int _cursorIndexOfScriptsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptsCount");
          final int _cursorIndexOfDevicesGroupsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesGroupsCount");
          final int _cursorIndexOfFavoritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritesCount");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "showHidden");
          final int _cursorIndexOfDevicesAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "devicesAutoUpdate");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final List<House> _result = new ArrayList<House>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final House _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdated_at;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdated_at = null;
            } else {
              _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeleted_at;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeleted_at = null;
            } else {
              _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAlarmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAlarmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAlarmed);
            }
            if (_tmp == null) {
              _tmpAlarmed = null;
            } else {
              _tmpAlarmed = _tmp != 0;
            }
            final String _tmpIotLockedId;
            if (_cursor.isNull(_cursorIndexOfIotLockedId)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(_cursorIndexOfIotLockedId);
            }
            final Integer _tmpDevicesCount;
            if (_cursor.isNull(_cursorIndexOfDevicesCount)) {
              _tmpDevicesCount = null;
            } else {
              _tmpDevicesCount = _cursor.getInt(_cursorIndexOfDevicesCount);
            }
            final Integer _tmpScriptsCount;
            if (_cursor.isNull(_cursorIndexOfScriptsCount)) {
              _tmpScriptsCount = null;
            } else {
              _tmpScriptsCount = _cursor.getInt(_cursorIndexOfScriptsCount);
            }
            final Integer _tmpDevicesGroupsCount;
            if (_cursor.isNull(_cursorIndexOfDevicesGroupsCount)) {
              _tmpDevicesGroupsCount = null;
            } else {
              _tmpDevicesGroupsCount = _cursor.getInt(_cursorIndexOfDevicesGroupsCount);
            }
            final Integer _tmpFavoritesCount;
            if (_cursor.isNull(_cursorIndexOfFavoritesCount)) {
              _tmpFavoritesCount = null;
            } else {
              _tmpFavoritesCount = _cursor.getInt(_cursorIndexOfFavoritesCount);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final boolean _tmpShowHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowHidden);
            _tmpShowHidden = _tmp_1 != 0;
            final Boolean _tmpDevicesAutoUpdate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevicesAutoUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDevicesAutoUpdate);
            }
            if (_tmp_2 == null) {
              _tmpDevicesAutoUpdate = null;
            } else {
              _tmpDevicesAutoUpdate = _tmp_2 != 0;
            }
            final String _tmpAccess;
            if (_cursor.isNull(_cursorIndexOfAccess)) {
              _tmpAccess = null;
            } else {
              _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
            }
            final Location _tmpLocation;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            if (_tmp_3 == null) {
              _tmpLocation = null;
            } else {
              _tmpLocation = __locationsConverter.stringToLocation(_tmp_3);
            }
            _item = new House(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdated_at,_tmpDeleted_at,_tmpName,_tmpAlarmed,_tmpIotLockedId,_tmpDevicesCount,_tmpScriptsCount,_tmpDevicesGroupsCount,_tmpFavoritesCount,_tmpTimezone,_tmpShowHidden,_tmpDevicesAutoUpdate,_tmpAccess,_tmpLocation);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow of trimmed LiteHouse entries holding only id, name, access and iotLockedId, with sync 3
  // rows left out and the same name order as the full lists.
  @Override
  @NonNull
  public Flow<List<LiteHouse>> getUIListHousesFlow() {
    // The SELECT list fixes the column order that the loop below reads by position, so reordering
    // or adding columns here requires changing those positions to match.
    final String _sql = "SELECT id, name, access, iotLockedId FROM House WHERE sync != 3 "
            + "ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"House"}, new Callable<List<LiteHouse>>() {
      @Override
      @NonNull
      public List<LiteHouse> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LiteHouse> _result = new ArrayList<LiteHouse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiteHouse _item;
            final int _tmpId;
            // Columns are read by position, 0 to 3, following the SELECT list, rather than looked
            // up by name as in the full-row reads.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            _tmpName = _cursor.getString(1);
            final String _tmpAccess;
            _tmpAccess = _cursor.getString(2);
            final String _tmpIotLockedId;
            // iotLockedId may be NULL and is checked; name and access are read directly.
            if (_cursor.isNull(3)) {
              _tmpIotLockedId = null;
            } else {
              _tmpIotLockedId = _cursor.getString(3);
            }
            _item = new LiteHouse(_tmpId,_tmpName,_tmpAccess,_tmpIotLockedId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking insert of a list of houses inside one transaction. It returns the row id of each
  // House in input order, and if any insert throws, none of them are kept because the transaction
  // is never marked successful.
  @Override
  public long[] insertTransaction(final List<? extends House> all) {
    // Checks that this blocking call is not made from within a suspending Room transaction before
    // opening its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned array has one entry per House in the list; an empty list gives an empty
      // array.
      final long[] _result = __insertionAdapterOfHouse.insertAndReturnIdsArray(all);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending delete of the given houses by id inside one transaction. It returns how many rows
  // were removed, so houses without a matching row add 0 to the total.
  @Override
  public Object delete(final House[] dataSet,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per House and adds up the counts: three houses of
          // which two exist gives 2.
          final int _total = __deletionAdapterOfHouse.handleMultiple(dataSet);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending INSERT OR REPLACE of an array of houses in one transaction, returning row ids in
  // array order; houses with id 0 get a database-chosen id.
  @Override
  public Object insert(final House[] dataSet,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfHouse.insertAndReturnIdsArray(dataSet);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending update of an array of houses in one transaction. It returns the number of rows
  // changed, where a House whose id has no row adds 0, and a constraint clash aborts the statement
  // and rolls the whole batch back.
  @Override
  public Object update(final House[] dataSet,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfHouse.handleMultiple(dataSet);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of the array delete: same adapter, same transaction and same row count result.
  @Override
  public Object delete(final List<? extends House> value,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfHouse.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of the array insert: one transaction, one row id per House in list order.
  @Override
  public Object insert(final List<? extends House> value,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfHouse.insertAndReturnIdsArray(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of the array update: one transaction, returning the summed count of changed rows.
  @Override
  public Object update(final List<? extends House> value,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfHouse.handleMultiple(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending removal of every House row in one transaction, whatever its sync value; it returns
  // Unit, not a count.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending delete of the row with the given integer id, regardless of its sync value. An id
  // with no row changes nothing and still completes normally.
  @Override
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending delete of every row whose id_v5 equals the given text. The text is bound with
  // bindString, so it must be non-null.
  @Override
  public Object deleteByIdV5(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdV5.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByIdV5.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending query for the id of some other house whose sync is not 3. With rows id 1 (sync 0),
  // 2 (sync 3) and 5 (sync 0), a call with 1 returns 5; if only rows 1 and 2 existed it would
  // return null.
  @Override
  public Object anyIdExcept(final int id, final Continuation<? super Integer> $completion) {
    // LIMIT 1 without ORDER BY means that, when several rows qualify, which id comes back is not
    // fixed by this query.
    final String _sql = "SELECT id FROM House WHERE id != ? AND sync != 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // An empty result and a NULL id both map to null, so a caller cannot tell these two
            // cases apart from the return value.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after this single run, together with closing the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }
}

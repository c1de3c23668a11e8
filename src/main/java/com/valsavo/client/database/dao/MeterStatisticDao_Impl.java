/*
 * Implements the abstract MeterStatisticDao on Room, storing consumption statistics for a meter, a
 * house and a date range, together with lists of values and labels. The constructor sets up three
 * adapters that carry the insert, delete and update SQL and bind each field. The two list fields
 * pass through converter instances held by the DAO, which turn lists into text on write and text
 * back into lists on read. Writes run in a transaction, either suspending through CoroutinesRoom
 * or blocking in insertTransaction, and roll back fully if any entity fails. getStatistic is the
 * only query, matching rows on house, meter and both date strings.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.converters.FloatArrayConverter;
import com.valsavo.client.database.converters.StringArrayConverter;
import com.valsavo.client.database.entities.MeterStatistic;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Data access for the MeterStatistic table. values and labels are stored as text columns through
 * FloatArrayConverter and StringArrayConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeterStatisticDao_Impl extends MeterStatisticDao {
  // Database used for every transaction and query in the DAO.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeterStatistic> __insertionAdapterOfMeterStatistic;

  private final EntityDeletionOrUpdateAdapter<MeterStatistic> __deletionAdapterOfMeterStatistic;

  private final EntityDeletionOrUpdateAdapter<MeterStatistic> __updateAdapterOfMeterStatistic;

  // The converters are created once per DAO and shared by the insert and update binds and by
  // getStatistic's reads, so values and labels round-trip through the same pair.
  private final FloatArrayConverter __floatArrayConverter = new FloatArrayConverter();

  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  public MeterStatisticDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeterStatistic = new EntityInsertionAdapter<MeterStatistic>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets an id chosen by
        // SQLite, while any other id replaces the stored row with that id. For example, inserting
        // ids 0 and 7 adds one new row and overwrites row 7.
        return "INSERT OR REPLACE INTO `MeterStatistic` (`id`,`meterId`,`houseId`,`fromDate`,`toDate`,`consumption`,`values`,`labels`,`tariff`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MeterStatistic entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getMeterIdV5());
        statement.bindLong(3, entity.getHouseId());
        statement.bindString(4, entity.getFromDate());
        statement.bindString(5, entity.getToDate());
        // Consumption is bound as a double but read back with getFloat, so only float precision
        // survives a round trip.
        statement.bindDouble(6, entity.getConsumption());
        // values and labels are stored as the strings the converters produce; bindString needs
        // those strings to be non-null.
        final String _tmp = __floatArrayConverter.listToString(entity.getValues());
        statement.bindString(7, _tmp);
        final String _tmp_1 = __stringArrayConverter.listToString(entity.getLabels());
        statement.bindString(8, _tmp_1);
        // tariff is the one column bound with a null check: a null tariff is stored as NULL and
        // read back as null.
        if (entity.getTariff() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTariff());
        }
      }
    };
    this.__deletionAdapterOfMeterStatistic = new EntityDeletionOrUpdateAdapter<MeterStatistic>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on id alone; the other fields of the passed entity play no part.
        return "DELETE FROM `MeterStatistic` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MeterStatistic entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfMeterStatistic = new EntityDeletionOrUpdateAdapter<MeterStatistic>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id is bound as the new value (1) and as the WHERE key (10), so an update never changes a
        // row's id, and an entity with id 0 or an unknown id updates nothing. OR ABORT throws on a
        // constraint conflict, which rolls back the batch.
        return "UPDATE OR ABORT `MeterStatistic` SET `id` = ?,`meterId` = ?,`houseId` = ?,`fromDate` = ?,`toDate` = ?,`consumption` = ?,`values` = ?,`labels` = ?,`tariff` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MeterStatistic entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getMeterIdV5());
        statement.bindLong(3, entity.getHouseId());
        statement.bindString(4, entity.getFromDate());
        statement.bindString(5, entity.getToDate());
        statement.bindDouble(6, entity.getConsumption());
        final String _tmp = __floatArrayConverter.listToString(entity.getValues());
        statement.bindString(7, _tmp);
        final String _tmp_1 = __stringArrayConverter.listToString(entity.getLabels());
        statement.bindString(8, _tmp_1);
        if (entity.getTariff() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTariff());
        }
        statement.bindLong(10, entity.getId());
      }
    };
  }

  // Returns an empty list, since the two converters are created inside the class and none has to
  // be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns one row id per entity in array order, inside a single write transaction; an entity
  // inserted with id 0 receives its newly chosen id here.
  @Override
  public Object insert(final MeterStatistic[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfMeterStatistic.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends MeterStatistic> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfMeterStatistic.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking list insert: it asserts it is not running inside a suspending transaction, then
  // commits all rows or none.
  @Override
  public long[] insertTransaction(final List<? extends MeterStatistic> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMeterStatistic.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows changed. An entity whose id is not stored adds 0, so a result
  // below the input size means some rows were missing.
  @Override
  public Object update(final MeterStatistic[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfMeterStatistic.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends MeterStatistic> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfMeterStatistic.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns how many rows were deleted; unknown ids add 0 to the count.
  @Override
  public Object delete(final MeterStatistic[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfMeterStatistic.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends MeterStatistic> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfMeterStatistic.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All four arguments must match exactly. The dates are compared as strings, so from and to must
  // use the same text form as the stored values, and a range that only overlaps a stored one finds
  // nothing. Several rows may match, and they come back in no defined order.
  @Override
  public Object getStatistic(final int houseId, final String meterIdV5, final String from, final String to, final Continuation<? super List<MeterStatistic>> $completion) {
    final String _sql = "SELECT * FROM MeterStatistic WHERE houseId = ? AND meterId = ? AND fromDate = ? AND toDate = ?";
    // Pooled query with four bound arguments; it is released in the finally block once the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    _statement.bindString(_argIndex, meterIdV5);
    _argIndex = 3;
    _statement.bindString(_argIndex, from);
    _argIndex = 4;
    _statement.bindString(_argIndex, to);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction, and the CancellationSignal lets a cancelled coroutine
    // stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MeterStatistic>>() {
      @Override
      @NonNull
      public List<MeterStatistic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMeterIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "meterId");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
          final List<MeterStatistic> _result = new ArrayList<MeterStatistic>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MeterStatistic _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMeterIdV5;
            _tmpMeterIdV5 = _cursor.getString(_cursorIndexOfMeterIdV5);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpFromDate;
            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            final String _tmpToDate;
            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final float _tmpConsumption;
            _tmpConsumption = _cursor.getFloat(_cursorIndexOfConsumption);
            final List<Float> _tmpValues;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfValues);
            // The stored text is turned back into lists by the same converter instances that
            // produced it when binding.
            _tmpValues = __floatArrayConverter.stringToList(_tmp);
            final List<String> _tmpLabels;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLabels);
            _tmpLabels = __stringArrayConverter.stringToList(_tmp_1);
            final String _tmpTariff;
            // A NULL tariff is checked for explicitly so that it maps to null rather than going
            // through getString.
            if (_cursor.isNull(_cursorIndexOfTariff)) {
              _tmpTariff = null;
            } else {
              _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
            }
            _item = new MeterStatistic(_tmpId,_tmpMeterIdV5,_tmpHouseId,_tmpFromDate,_tmpToDate,_tmpConsumption,_tmpValues,_tmpLabels,_tmpTariff);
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
}

/*
 * Stores and reads StatisticTariff rows (id, start, price) through Room. The constructor builds
 * the insert, delete, update and delete-all statements once over the shared RoomDatabase, and the
 * DAO methods reuse them. Each write method opens its own transaction, marks it successful only
 * after the statement finishes, and ends it in finally, so a throwing write is rolled back.
 * allTariffs reads every row back into new StatisticTariff objects.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.model.entity.StatisticTariff;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TariffDao_Impl extends TariffDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStatisticTariff;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStatisticTariff;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStatisticTariff;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TariffDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is inserted without
    // an explicit key. INSERT OR REPLACE overwrites any existing row that has the same key instead
    // of failing.
    this.__insertionAdapterOfStatisticTariff = new EntityInsertionAdapter<StatisticTariff>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StatisticTariff`(`id`,`start`,`price`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticTariff value) {
        stmt.bindLong(1, value.getId());
        // start may be null, so it goes through bindNull; price is a primitive and is always bound
        // directly.
        if (value.getStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart());
        }
        stmt.bindDouble(3, value.getPrice());
      }
    };
    this.__deletionAdapterOfStatisticTariff = new EntityDeletionOrUpdateAdapter<StatisticTariff>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StatisticTariff` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticTariff value) {
        // Rows are matched by id alone, so the other fields of the passed entity do not affect
        // which row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStatisticTariff = new EntityDeletionOrUpdateAdapter<StatisticTariff>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict instead of replacing rows.
        return "UPDATE OR ABORT `StatisticTariff` SET `id` = ?,`start` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticTariff value) {
        stmt.bindLong(1, value.getId());
        if (value.getStart() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart());
        }
        stmt.bindDouble(3, value.getPrice());
        // The WHERE placeholder gets the same id as the SET clause, so an update never moves a row
        // to a different key; an entity with no matching id changes zero rows.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StatisticTariff";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final StatisticTariff... statisticTariffs) {
    __db.beginTransaction();
    try {
      // The returned array holds one row id per input entity, in input order.
      long[] _result = __insertionAdapterOfStatisticTariff.insertAndReturnIdsArray(statisticTariffs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends StatisticTariff> statisticTariffs) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfStatisticTariff.insertAndReturnIdsArray(statisticTariffs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<StatisticTariff> statisticTariffList) {
    __db.beginTransaction();
    try {
      // Same transaction as insert, but the generated row ids are discarded.
      __insertionAdapterOfStatisticTariff.insert(statisticTariffList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final StatisticTariff... statisticTariffs) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows affected per entity, so an entity with no stored row
      // contributes 0. For example, deleting three tariffs of which one is absent returns 2.
      _total += __deletionAdapterOfStatisticTariff.handleMultiple(statisticTariffs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends StatisticTariff> statisticTariffs) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfStatisticTariff.handleMultiple(statisticTariffs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final StatisticTariff... statisticTariffs) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total counts only rows actually changed. Entities whose id is not in the table add 0
      // rather than failing.
      _total += __updateAdapterOfStatisticTariff.handleMultiple(statisticTariffs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends StatisticTariff> statisticTariffs) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfStatisticTariff.handleMultiple(statisticTariffs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is borrowed from the shared pool before the transaction. It is released in
    // finally, after endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<StatisticTariff> allTariffs() {
    final String _sql = "SELECT * FROM StatisticTariff";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      // An empty table gives an empty list, never null.
      final List<StatisticTariff> _result = new ArrayList<StatisticTariff>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        // The constructor takes only start and price, so id is set afterwards from its own column.
        final StatisticTariff _item = new StatisticTariff(_tmpStart,_tmpPrice);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are freed even if row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Room-backed data access for the FavoriteScenarios table. Whole entities are inserted, deleted
 * and updated through adapters keyed on id, while shared statements update or delete rows by
 * scenarioId or scenarioName. Every write opens a transaction on __db, marks it successful only
 * after the statement returns and ends it in finally, so a thrown error rolls the write back.
 * Reads come as an RxJava Flowable per house and a Single per scenarioId, and both turn rows into
 * entities through one cursor converter.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.room.entities.FavoriteScenarioEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * FavoriteScenariosDao over the FavoriteScenarios table that AppDatabase_Impl creates
 * (id, scenarioId, scenarioName, houseId, img); img holds the entity's dvValue.
 */
@SuppressWarnings("unchecked")
public final class FavoriteScenariosDao_Impl extends FavoriteScenariosDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFavoriteScenarioEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteScenarioEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavoriteScenarioEntity;

  /**
   * Shared statements are compiled once and lent out by acquire. Each method hands its statement
   * back with release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public FavoriteScenariosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteScenarioEntity = new EntityInsertionAdapter<FavoriteScenarioEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new id. Any other id is
        // written as given, and OR REPLACE overwrites the row already holding it. For example, id
        // 0 inserts a fresh row and id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `FavoriteScenarios`(`id`,`scenarioId`,`scenarioName`,`houseId`,`img`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteScenarioEntity value) {
        // Columns are bound in the order of the INSERT column list. Nullable strings get bindNull,
        // while the id and the int fields go through bindLong.
        stmt.bindLong(1, value.getId());
        if (value.getScenarioId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScenarioId());
        }
        if (value.getScenarioName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScenarioName());
        }
        stmt.bindLong(4, value.getHouseId());
        stmt.bindLong(5, value.getDvValue());
      }
    };
    this.__deletionAdapterOfFavoriteScenarioEntity = new EntityDeletionOrUpdateAdapter<FavoriteScenarioEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so the other fields of the passed entity play no part in which
        // row is deleted.
        return "DELETE FROM `FavoriteScenarios` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteScenarioEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavoriteScenarioEntity = new EntityDeletionOrUpdateAdapter<FavoriteScenarioEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound in both SET and WHERE with the same value, so an update never changes a
        // row's key. OR ABORT makes a constraint conflict throw, and the surrounding transaction
        // then rolls back.
        return "UPDATE OR ABORT `FavoriteScenarios` SET `id` = ?,`scenarioId` = ?,`scenarioName` = ?,`houseId` = ?,`img` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteScenarioEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getScenarioId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScenarioId());
        }
        if (value.getScenarioName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScenarioName());
        }
        stmt.bindLong(4, value.getHouseId());
        stmt.bindLong(5, value.getDvValue());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This update is keyed on scenarioId rather than id, so every row with that scenarioId
        // gets the new name and img value.
        final String _query = "UPDATE FavoriteScenarios SET scenarioName = ?, img = ? WHERE scenarioId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteScenarios WHERE scenarioId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose name matches, whatever its house or scenarioId.
        final String _query = "DELETE FROM FavoriteScenarios WHERE scenarioName = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(FavoriteScenarioEntity... entries) {
    __db.beginTransaction();
    try {
      // Returns the row ids in the order of the entries. The whole batch commits or none of it
      // does.
      long[] _result = __insertionAdapterOfFavoriteScenarioEntity.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends FavoriteScenarioEntity> entries) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfFavoriteScenarioEntity.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(FavoriteScenarioEntity... entries) {
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows removed. An entry with no matching id adds
      // 0.
      int _total = __deletionAdapterOfFavoriteScenarioEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends FavoriteScenarioEntity> entries) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfFavoriteScenarioEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(FavoriteScenarioEntity... entries) {
    __db.beginTransaction();
    try {
      // The total counts the rows changed. An entity whose id is not stored changes nothing and
      // adds 0.
      int _total = __updateAdapterOfFavoriteScenarioEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends FavoriteScenarioEntity> entries) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfFavoriteScenarioEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other writes, this one drops the affected row count. A null scenarioId binds NULL,
   * and since scenarioId = NULL is never true in SQL, no row changes. The same holds for the two
   * deletes below.
   */
  @Override
  public void update(String scenarioId, String scenarioName, int scenarioDV) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Indexes follow the placeholders in the query: the name first, then the img value, then the
      // scenarioId of the WHERE clause.
      int _argIndex = 1;
      if (scenarioName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, scenarioName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, scenarioDV);
      _argIndex = 3;
      if (scenarioId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, scenarioId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in finally, so the statement goes back to the pool
      // whether or not execution threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int deleteById(String scenarioId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (scenarioId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, scenarioId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteByName(String scenarioName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (scenarioName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, scenarioName);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FavoriteScenarioEntity>> getAllFavoritesForHouse(int houseId) {
    // The query is bound once, and RxRoom re-runs the callable whenever FavoriteScenarios changes
    // and emits the fresh list. The statement is released only in finalize because every emission
    // reuses it.
    final String _sql = "SELECT * FROM FavoriteScenarios WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return RxRoom.createFlowable(__db, new String[]{"FavoriteScenarios"}, new Callable<List<FavoriteScenarioEntity>>() {
      @Override
      public List<FavoriteScenarioEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // A house with no favorites emits an empty list, not an error.
          final List<FavoriteScenarioEntity> _result = new ArrayList<FavoriteScenarioEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_FavoriteScenarioEntity(_cursor));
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

  @Override
  public Single<FavoriteScenarioEntity> isFavorite(String scenarioId) {
    // With LIMIT 1 and no ORDER BY, if several rows share a scenarioId, which one comes back is
    // not fixed.
    final String _sql = "SELECT * FROM FavoriteScenarios WHERE scenarioId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scenarioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scenarioId);
    }
    return Single.fromCallable(new Callable<FavoriteScenarioEntity>() {
      @Override
      public FavoriteScenarioEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final FavoriteScenarioEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_FavoriteScenarioEntity(_cursor);
          } else {
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so a scenario that is not a favorite ends the Single with
            // an EmptyResultSetException.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  /**
   * Column indexes are looked up by name on each call, and getColumnIndexOrThrow throws if the
   * result lacks a column.
   */
  private FavoriteScenarioEntity __entityCursorConverter_FavoriteScenarioEntity(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfScenarioId = _cursor.getColumnIndexOrThrow("scenarioId");
    final int _cursorIndexOfScenarioName = _cursor.getColumnIndexOrThrow("scenarioName");
    final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
    final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
    final FavoriteScenarioEntity _item = new FavoriteScenarioEntity(
        _cursor.isNull(_cursorIndexOfScenarioId) ? null : _cursor.getString(_cursorIndexOfScenarioId),
        _cursor.getString(_cursorIndexOfScenarioName),
        _cursor.getInt(_cursorIndexOfHouseId),
        _cursor.getInt(_cursorIndexOfImg));
    // The constructor takes no id, so the primary key is set afterwards.
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    return _item;
  }
}

/*
 * Stores GroupmentEntity objects in the Groupments table and reads them back through a
 * RoomDatabase. The constructor builds one insert adapter, one delete adapter, one update adapter
 * and one shared delete-by-id statement. Each write method wraps its adapter call in a transaction
 * that is marked successful only after the call returns. The three read methods bind their
 * parameters at once, but they run the query only when the returned Single or Maybe is subscribed.
 * The two channel-id lists are turned into single text columns by StringArrayConverter when
 * written, and parsed back into lists when read.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.room.converters.StringArrayConverter;
import com.valsavo.client.room.entities.GroupmentEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GroupmentDao_Impl extends GroupmentDao {
  /**
   * Shared by every adapter and query here; all transactions and cursors are opened on it.
   */
  private final RoomDatabase __db;

  /**
   * One instance serves both directions: lists to text in the insert and update binds, and text
   * back to lists in every read.
   */
  private final StringArrayConverter stringArrayConverter = new StringArrayConverter();

  /**
   * Uses an INSERT OR REPLACE statement, so inserting an entity that conflicts on a key overwrites
   * the existing row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupmentEntity;

  /**
   * Matches rows by id only; no other field of the passed entity affects which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupmentEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupmentEntity;

  /**
   * Compiled once and reused; deleteById must pair each acquire with a release so the statement
   * becomes free again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public GroupmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupmentEntity = new EntityInsertionAdapter<GroupmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 are bound in bind below in exactly this column order, so adding or
        // reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `Groupments`(`needSync`,`id`,`houseId`,`name`,`image`,`room`,`type`,`channel_1`,`channel_2`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupmentEntity value) {
        // The boolean is stored as 1 or 0; the reads turn any nonzero value back into true.
        stmt.bindLong(1, value.getNeedSync() ? 1 : 0);
        // Each nullable string is bound as SQL NULL rather than passed to bindString as null.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getHouseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHouseId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoom());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        final String _tmp;
        // The first channel id list becomes one text value for channel_1; if the converter returns
        // null, the column is stored as NULL.
        _tmp = stringArrayConverter.listToString(value.getFirstChIds());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = stringArrayConverter.listToString(value.getSecondChIds());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfGroupmentEntity = new EntityDeletionOrUpdateAdapter<GroupmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id of each entity is bound, so an entity whose id is not in the table deletes
        // nothing.
        return "DELETE FROM `Groupments` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupmentEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGroupmentEntity = new EntityDeletionOrUpdateAdapter<GroupmentEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops the statement and throws. Because update
        // runs it inside a transaction, no earlier row in the same call is kept.
        return "UPDATE OR ABORT `Groupments` SET `needSync` = ?,`id` = ?,`houseId` = ?,`name` = ?,`image` = ?,`room` = ?,`type` = ?,`channel_1` = ?,`channel_2` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupmentEntity value) {
        stmt.bindLong(1, value.getNeedSync() ? 1 : 0);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getHouseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHouseId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoom());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        final String _tmp;
        _tmp = stringArrayConverter.listToString(value.getFirstChIds());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = stringArrayConverter.listToString(value.getSecondChIds());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // Placeholder 10 is the WHERE key, read from the same getId as placeholder 2. The row is
        // therefore found by its current id, and the id column is rewritten with that same value.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats == as =, so this deletes the row or rows whose id equals the argument.
        final String _query = "DELETE FROM Groupments WHERE id == ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(GroupmentEntity... items) {
    // If insertAndReturnIdsArray throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back. None of the items stay inserted. On success, the array holds one row id per
    // item, in input order.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfGroupmentEntity.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends GroupmentEntity> items) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfGroupmentEntity.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(GroupmentEntity... items) {
    // handleMultiple returns the number of rows it removed. An item with no matching id adds 0, so
    // deleting three entities where one was already gone returns 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGroupmentEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends GroupmentEntity> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGroupmentEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The result counts rows actually changed. An entity whose id is not in the table adds 0 and is
   * not inserted.
   */
  @Override
  public int update(GroupmentEntity... items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfGroupmentEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends GroupmentEntity> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfGroupmentEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String groupId) {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null groupId binds NULL, and id == NULL is never true in SQL, so that call removes
      // nothing.
      if (groupId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, groupId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Single<List<GroupmentEntity>> getGroupsForHouse(String houseId) {
    final String _sql = "SELECT * FROM Groupments WHERE houseId == ?";
    // The argument is bound now, at call time. The query itself runs later, each time the Single
    // is subscribed, on whatever thread the subscriber uses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    // Single.fromCallable invokes call on every subscription, so each subscriber reads the table's
    // current contents rather than a cached list.
    return Single.fromCallable(new Callable<List<GroupmentEntity>>() {
      @Override
      public List<GroupmentEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name once per query. getColumnIndexOrThrow throws if the
          // result lacks one, and that failure reaches the subscriber as an error.
          final int _cursorIndexOfNeedSync = _cursor.getColumnIndexOrThrow("needSync");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFirstChIds = _cursor.getColumnIndexOrThrow("channel_1");
          final int _cursorIndexOfSecondChIds = _cursor.getColumnIndexOrThrow("channel_2");
          // With no matching rows the loop never runs, so the Single emits an empty list rather
          // than an error.
          final List<GroupmentEntity> _result = new ArrayList<GroupmentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupmentEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseId;
            _tmpHouseId = _cursor.getString(_cursorIndexOfHouseId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final List<String> _tmpFirstChIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFirstChIds);
            _tmpFirstChIds = stringArrayConverter.stringToList(_tmp);
            final List<String> _tmpSecondChIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSecondChIds);
            _tmpSecondChIds = stringArrayConverter.stringToList(_tmp_1);
            // The constructor takes every column except needSync, which is set separately just
            // below.
            _item = new GroupmentEntity(_tmpId,_tmpHouseId,_tmpName,_tmpImage,_tmpRoom,_tmpType,_tmpFirstChIds,_tmpSecondChIds);
            final boolean _tmpNeedSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedSync);
            // Any nonzero stored value becomes true; for example, 1 gives true and 0 gives false.
            _tmpNeedSync = _tmp_2 != 0;
            _item.setNeedSync(_tmpNeedSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is garbage-collected, which lets
        // repeated subscriptions reuse the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<GroupmentEntity>> getGroups() {
    final String _sql = "SELECT * FROM Groupments";
    // Zero arguments, because this query has no placeholders and returns every row regardless of
    // house.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<GroupmentEntity>>() {
      @Override
      public List<GroupmentEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNeedSync = _cursor.getColumnIndexOrThrow("needSync");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFirstChIds = _cursor.getColumnIndexOrThrow("channel_1");
          final int _cursorIndexOfSecondChIds = _cursor.getColumnIndexOrThrow("channel_2");
          final List<GroupmentEntity> _result = new ArrayList<GroupmentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupmentEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseId;
            _tmpHouseId = _cursor.getString(_cursorIndexOfHouseId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final List<String> _tmpFirstChIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFirstChIds);
            _tmpFirstChIds = stringArrayConverter.stringToList(_tmp);
            final List<String> _tmpSecondChIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSecondChIds);
            _tmpSecondChIds = stringArrayConverter.stringToList(_tmp_1);
            _item = new GroupmentEntity(_tmpId,_tmpHouseId,_tmpName,_tmpImage,_tmpRoom,_tmpType,_tmpFirstChIds,_tmpSecondChIds);
            final boolean _tmpNeedSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedSync);
            _tmpNeedSync = _tmp_2 != 0;
            _item.setNeedSync(_tmpNeedSync);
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

  @Override
  public Maybe<GroupmentEntity> getGroup(String id) {
    final String _sql = "SELECT * FROM Groupments WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Maybe.fromCallable completes without a value when call returns null, so a missing id gives
    // an empty Maybe rather than an error.
    return Maybe.fromCallable(new Callable<GroupmentEntity>() {
      @Override
      public GroupmentEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNeedSync = _cursor.getColumnIndexOrThrow("needSync");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFirstChIds = _cursor.getColumnIndexOrThrow("channel_1");
          final int _cursorIndexOfSecondChIds = _cursor.getColumnIndexOrThrow("channel_2");
          final GroupmentEntity _result;
          // Only the first row is read; if several rows shared this id, the rest would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseId;
            _tmpHouseId = _cursor.getString(_cursorIndexOfHouseId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final List<String> _tmpFirstChIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFirstChIds);
            _tmpFirstChIds = stringArrayConverter.stringToList(_tmp);
            final List<String> _tmpSecondChIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSecondChIds);
            _tmpSecondChIds = stringArrayConverter.stringToList(_tmp_1);
            _result = new GroupmentEntity(_tmpId,_tmpHouseId,_tmpName,_tmpImage,_tmpRoom,_tmpType,_tmpFirstChIds,_tmpSecondChIds);
            final boolean _tmpNeedSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedSync);
            _tmpNeedSync = _tmp_2 != 0;
            _result.setNeedSync(_tmpNeedSync);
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
        // The release is deferred to finalization so that the statement stays bound for every
        // subscription of the returned Maybe.
        _statement.release();
      }
    });
  }
}

/*
 * Stores INewCamDidEntity rows, each pairing a camera_sticker_id with a natural_id, in the
 * INewCamDidEntity table through a RoomDatabase. Delete and update find rows by camera_sticker_id.
 * Writes run inside transactions that roll back if the adapter throws. The two reads run their
 * query immediately on the calling thread and release the statement in finally.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.inewcam.model.entities.INewCamDidEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class INewCamDidDao_Impl extends INewCamDidDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a new entry that conflicts with an existing row on a key replaces
   * that row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfINewCamDidEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfINewCamDidEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfINewCamDidEntity;

  public INewCamDidDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfINewCamDidEntity = new EntityInsertionAdapter<INewCamDidEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `INewCamDidEntity`(`camera_sticker_id`,`natural_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, INewCamDidEntity value) {
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
        if (value.getNaturalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaturalId());
        }
      }
    };
    this.__deletionAdapterOfINewCamDidEntity = new EntityDeletionOrUpdateAdapter<INewCamDidEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `INewCamDidEntity` WHERE `camera_sticker_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, INewCamDidEntity value) {
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
      }
    };
    this.__updateAdapterOfINewCamDidEntity = new EntityDeletionOrUpdateAdapter<INewCamDidEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 3 binds the sticker id again as the WHERE key, so an update cannot move a
        // row to a different sticker id.
        return "UPDATE OR ABORT `INewCamDidEntity` SET `camera_sticker_id` = ?,`natural_id` = ? WHERE `camera_sticker_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, INewCamDidEntity value) {
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
        if (value.getNaturalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaturalId());
        }
        if (value.getStickerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStickerId());
        }
      }
    };
  }

  @Override
  public long[] insert(INewCamDidEntity... items) {
    __db.beginTransaction();
    try {
      // On success, the result has one row id per item, in input order; if any insert throws, the
      // whole batch is rolled back.
      long[] _result = __insertionAdapterOfINewCamDidEntity.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends INewCamDidEntity> items) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfINewCamDidEntity.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<INewCamDidEntity> items) {
    __db.beginTransaction();
    try {
      // Uses the same REPLACE statement as insert but discards the row ids. The whole list is
      // committed or rolled back together.
      __insertionAdapterOfINewCamDidEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(INewCamDidEntity... items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of rows actually removed; a sticker id not present in the table adds 0.
      _total +=__deletionAdapterOfINewCamDidEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends INewCamDidEntity> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfINewCamDidEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(INewCamDidEntity... items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts only rows whose sticker id matched; entities not yet stored are neither changed nor
      // inserted.
      _total +=__updateAdapterOfINewCamDidEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends INewCamDidEntity> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfINewCamDidEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getNaturalId(String stickerId) {
    // Only one column is selected, which is why the value is read at cursor index 0 below.
    final String _sql = "SELECT natural_id FROM INewCamDidEntity WHERE camera_sticker_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sticker id binds NULL, which equals nothing in SQL, so the method returns null.
    if (stickerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stickerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Returns natural_id from the first matching row. It returns null both when no row matches
      // and when the stored value is NULL, and a caller cannot tell these two cases apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query has already run synchronously, so the statement can be released as soon as the
      // cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<INewCamDidEntity> getAll() {
    final String _sql = "SELECT * FROM INewCamDidEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStickerId = _cursor.getColumnIndexOrThrow("camera_sticker_id");
      final int _cursorIndexOfNaturalId = _cursor.getColumnIndexOrThrow("natural_id");
      // An empty table gives an empty list, not null.
      final List<INewCamDidEntity> _result = new ArrayList<INewCamDidEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final INewCamDidEntity _item;
        // Each entity is built with the no-argument constructor and then filled in through its
        // setters.
        _item = new INewCamDidEntity();
        final String _tmpStickerId;
        _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        _item.setStickerId(_tmpStickerId);
        final String _tmpNaturalId;
        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
        _item.setNaturalId(_tmpNaturalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

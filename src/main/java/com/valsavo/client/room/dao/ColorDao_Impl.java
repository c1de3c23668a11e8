/*
 * Keeps Color rows (id, date, r, g, b, w, br) in the Color table of a Room database and reads back
 * the ten most recent. The constructor builds adapters that bind an entity's fields for insert,
 * delete and update, plus a shared statement that empties the table. Each write method runs its
 * work in its own transaction, marked successful only after the work completes and ended in
 * finally, so an exception rolls it back. allColors runs its query at once on the calling thread
 * and returns a plain list.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.wifiDevices.services.ColorRepository.Color;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ColorDao_Impl extends ColorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfColor;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfColor;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfColor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ColorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfColor = new EntityInsertionAdapter<Color>(__db) {
      @Override
      public String createQuery() {
        // The id is a nullable Long that is bound directly, so an unset id goes in as NULL. A row
        // with an equal id is replaced rather than causing a conflict.
        return "INSERT OR REPLACE INTO `Color`(`id`,`date`,`r`,`g`,`b`,`w`,`br`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Color value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getDate());
        stmt.bindLong(3, value.getR());
        stmt.bindLong(4, value.getG());
        stmt.bindLong(5, value.getB());
        stmt.bindLong(6, value.getW());
        stmt.bindLong(7, value.getBr());
      }
    };
    this.__deletionAdapterOfColor = new EntityDeletionOrUpdateAdapter<Color>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Color` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Color value) {
        // If the id is null, the clause becomes id = NULL, which matches no row. Such a Color
        // deletes nothing and adds 0 to the count.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfColor = new EntityDeletionOrUpdateAdapter<Color>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Color` SET `id` = ?,`date` = ?,`r` = ?,`g` = ?,`b` = ?,`w` = ?,`br` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Color value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getDate());
        stmt.bindLong(3, value.getR());
        stmt.bindLong(4, value.getG());
        stmt.bindLong(5, value.getB());
        stmt.bindLong(6, value.getW());
        stmt.bindLong(7, value.getBr());
        // The eighth parameter repeats the id for the WHERE clause. A Color with a null id
        // therefore updates no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are no parameters, so this clears every row in the table.
        final String _query = "DELETE FROM Color";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(Color... entries) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfColor.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(List<? extends Color> entries) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfColor.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This works like insert but throws away the new row ids.
   */
  @Override
  public void saveAll(List<Color> colors) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfColor.insert(colors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Color... entries) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfColor.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<? extends Color> entries) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfColor.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rows are deleted only by the ids of the given colors, and the count is discarded. The
   * no-argument deleteAll is different: it empties the whole table.
   */
  @Override
  public void deleteAll(List<Color> colors) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfColor.handleMultiple(colors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Color... entries) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfColor.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<? extends Color> entries) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfColor.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even on failure.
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
  public List<Color> allColors() {
    // Only the ten rows with the latest date are returned. Older rows stay in the table but are
    // never read here.
    final String _sql = "SELECT * FROM Color ORDER BY date DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs synchronously on the caller's thread, so the full result is read before
    // returning.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfR = _cursor.getColumnIndexOrThrow("r");
      final int _cursorIndexOfG = _cursor.getColumnIndexOrThrow("g");
      final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
      final int _cursorIndexOfW = _cursor.getColumnIndexOrThrow("w");
      final int _cursorIndexOfBr = _cursor.getColumnIndexOrThrow("br");
      final List<Color> _result = new ArrayList<Color>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Color _item;
        _item = new Color();
        final Long _tmpId;
        // isNull is checked first so that a NULL id stays null in the entity instead of being read
        // as a number by getLong.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpR;
        _tmpR = _cursor.getInt(_cursorIndexOfR);
        _item.setR(_tmpR);
        final int _tmpG;
        _tmpG = _cursor.getInt(_cursorIndexOfG);
        _item.setG(_tmpG);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        _item.setB(_tmpB);
        final int _tmpW;
        _tmpW = _cursor.getInt(_cursorIndexOfW);
        _item.setW(_tmpW);
        final int _tmpBr;
        _tmpBr = _cursor.getInt(_cursorIndexOfBr);
        _item.setBr(_tmpBr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Because every row has already been copied into the list, both the cursor and the statement
      // are released here, right after the read.
      _cursor.close();
      _statement.release();
    }
  }
}

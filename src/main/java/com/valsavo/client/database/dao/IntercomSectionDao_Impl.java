/*
 * Implements IntercomSectionDao on Room for a table that stores each section's id, name and
 * expanded flag. The constructor builds adapters to insert, update and delete whole entities, plus
 * two shared statements for bulk deletes; getById, getByName and deleteExcept build their SQL on
 * each call. Every write runs in a transaction begun on __db and is committed only after
 * setTransactionSuccessful, so a failure partway through rolls back the batch. Each blocking
 * method first asserts that it is not inside a suspending transaction, while getAll suspends
 * through CoroutinesRoom.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.entities.IntercomSection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Data access for the intercom_section table. A row is keyed by section_id. Every method except
 * getAll blocks the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IntercomSectionDao_Impl implements IntercomSectionDao {
  // Database behind every adapter, shared statement and query in the class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IntercomSection> __insertionAdapterOfIntercomSection;

  private final EntityDeletionOrUpdateAdapter<IntercomSection> __deletionAdapterOfIntercomSection;

  private final EntityDeletionOrUpdateAdapter<IntercomSection> __updateAdapterOfIntercomSection;

  // Reusable compiled DELETE statements: acquire hands a statement out and release returns it, and
  // the methods below pair the two in finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public IntercomSectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // REPLACE: inserting a section whose section_id already exists overwrites its name and
    // expanded flag instead of raising a conflict.
    this.__insertionAdapterOfIntercomSection = new EntityInsertionAdapter<IntercomSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `intercom_section` (`section_id`,`section_name`,`section_is_expanded`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IntercomSection entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // The boolean is stored as an integer, 1 for expanded and 0 otherwise; reads map any
        // nonzero value back to true.
        final int _tmp = entity.isExpanded() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfIntercomSection = new EntityDeletionOrUpdateAdapter<IntercomSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only section_id is bound, so deleting a section object removes the row with that id
        // whatever its name or flag.
        return "DELETE FROM `intercom_section` WHERE `section_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IntercomSection entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfIntercomSection = new EntityDeletionOrUpdateAdapter<IntercomSection>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE, not abort: if the update breaks a uniqueness constraint, the conflicting row
        // is removed and the update goes through. section_id is bound both as the new value and as
        // the WHERE key, so the key itself never changes.
        return "UPDATE OR REPLACE `intercom_section` SET `section_id` = ?,`section_name` = ?,`section_is_expanded` = ? WHERE `section_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IntercomSection entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        final int _tmp = entity.isExpanded() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindString(4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM intercom_section";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM intercom_section WHERE section_id = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list in one transaction; an empty list writes nothing.
  @Override
  public void insert(final List<IntercomSection> sections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntercomSection.insert(sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final IntercomSection... section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntercomSection.insert(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each section by its id. Sections with no stored row are skipped silently, because the
  // row count from handleMultiple is discarded.
  @Override
  public void update(final IntercomSection... section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIntercomSection.handleMultiple(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id; missing ids are skipped and no count is returned.
  @Override
  public void delete(final IntercomSection... section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIntercomSection.handleMultiple(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table with one statement. The shared statement is released in the outer finally
  // even when the delete or the commit throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the row with this section_id, or null when none matches; the cursor and the pooled
  // query are released in finally on every path.
  @Override
  public IntercomSection getById(final String sectionId) {
    final String _sql = "SELECT * FROM intercom_section WHERE section_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sectionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "section_is_expanded");
      final IntercomSection _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsExpanded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
        // Any nonzero stored value reads as expanded, and 0 reads as collapsed.
        _tmpIsExpanded = _tmp != 0;
        _result = new IntercomSection(_tmpId,_tmpName,_tmpIsExpanded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by section_name. When several rows share a name, only the first one the cursor
  // returns is used, and no ORDER BY fixes which one that is.
  @Override
  public IntercomSection getByName(final String name) {
    final String _sql = "SELECT * FROM intercom_section WHERE section_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "section_is_expanded");
      final IntercomSection _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsExpanded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
        _tmpIsExpanded = _tmp != 0;
        _result = new IntercomSection(_tmpId,_tmpName,_tmpIsExpanded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending read of every section, sorted ascending by section_id and run through
  // CoroutinesRoom. The CancellationSignal lets a cancelled caller stop the query, and an empty
  // table yields an empty list.
  @Override
  public Object getAll(final Continuation<? super List<IntercomSection>> $completion) {
    final String _sql = "SELECT * FROM intercom_section ORDER BY section_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IntercomSection>>() {
      @Override
      @NonNull
      public List<IntercomSection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
          final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "section_is_expanded");
          final List<IntercomSection> _result = new ArrayList<IntercomSection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IntercomSection _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsExpanded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
            _tmpIsExpanded = _tmp != 0;
            _item = new IntercomSection(_tmpId,_tmpName,_tmpIsExpanded);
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

  // The id is bound as an integer before the transaction starts; the shared statement then runs
  // inside the transaction and is released in the outer finally.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Deletes every section whose id is not in sectionIds, building one placeholder per id. For
  // ["a","b"] the SQL ends with NOT IN (?,?) and both strings are bound in list order. With an
  // empty list the SQL becomes NOT IN (), which SQLite treats as true, so every row is deleted.
  @Override
  public void deleteExcept(final List<String> sectionIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM intercom_section WHERE section_id NOT IN (");
    final int _inputSize = sectionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : sectionIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

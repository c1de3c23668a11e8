/*
 * Maps intercom section rows (id, name, expanded flag) between a SQLite table and IntercomSection
 * objects through Room. The constructor builds one reusable delete-all statement, one delete-by-id
 * statement and the insert, update and delete adapters, all bound to the same database, and the
 * DAO methods borrow them. Each blocking write runs inside its own transaction, so a failure part
 * way leaves the table unchanged. Reads turn each result row into an entity through the private
 * cursor converter, and getAll does the same work as a suspending call.
 */
package com.valsavo.client.base.room.dao;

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
import com.valsavo.client.modules.iot.intercoms.db.IntercomSection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of IntercomSectionDao over the intercom_section table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IntercomSectionDao_Impl implements IntercomSectionDao {
  // Shared by every statement, adapter and query below; all transactions begin and end on this
  // database.
  private final RoomDatabase __db;

  // Compiled once and reused; each caller acquires it and must release it in a finally block so
  // the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<IntercomSection> __deletionAdapterOfIntercomSection;

  private final EntityInsertionAdapter<IntercomSection> __insertionAdapterOfIntercomSection;

  private final EntityDeletionOrUpdateAdapter<IntercomSection> __updateAdapterOfIntercomSection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public IntercomSectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM intercom_section";
        return _query;
      }
    };
    // Runs the delete once per entity, matching rows only by section_id, so a passed entity's name
    // and expanded values play no part in which row is removed.
    this.__deletionAdapterOfIntercomSection = new EntityDeletionOrUpdateAdapter<IntercomSection>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "DELETE FROM `intercom_section` WHERE `section_id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IntercomSection entity) {
          // A null id binds SQL NULL, and "section_id = NULL" is never true in SQL, so an entity
          // with a null id deletes nothing.
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
        }
      };
    this.__insertionAdapterOfIntercomSection = new EntityInsertionAdapter<IntercomSection>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // OR REPLACE means a row that conflicts on a unique or primary key is removed and the
          // new values written, so inserting an existing section overwrites it instead of failing.
          return "INSERT OR REPLACE INTO `intercom_section` (`section_id`,`section_name`,`section_is_expanded`) VALUES (?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IntercomSection entity) {
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getName());
          }
          // The flag is stored as an integer, true as 1 and false as 0; the cursor converter reads
          // any nonzero value back as true.
          final int _tmp_3 = entity.isExpanded() ? 1 : 0;
          stmt.bindLong(3, _tmp_3);
        }
      };
    this.__updateAdapterOfIntercomSection = new EntityDeletionOrUpdateAdapter<IntercomSection>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // The id is bound both in SET and as the WHERE key, so the row is found by the entity's
          // own id and its id value is written back unchanged; OR ABORT makes a constraint
          // conflict fail the statement.
          return "UPDATE OR ABORT `intercom_section` SET `section_id` = ?,`section_name` = ?,`section_is_expanded` = ? WHERE `section_id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IntercomSection entity) {
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getName());
          }
          final int _tmp_3 = entity.isExpanded() ? 1 : 0;
          stmt.bindLong(3, _tmp_3);
          // Parameter 4 feeds the WHERE clause; it repeats the id from parameter 1 because the
          // statement has four placeholders.
          if (entity.getId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getId());
          }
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

  @Override
  public IntercomSection getById(final String sectionId) {
    final String _sql = "SELECT * FROM intercom_section WHERE section_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, which matches no row, so getById(null) returns null.
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    _argIndex++;
    // Room throws here if called from inside a suspending transaction, since this blocking query
    // would run outside that transaction's coroutine.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final IntercomSection _result;
      // Only the first row is read; with no match the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_IntercomSection(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // If several rows share the name, only the first one the query yields is returned, and with no
  // ORDER BY that row is not fixed.
  @Override
  public IntercomSection getByName(final String name) {
    final String _sql = "SELECT * FROM intercom_section WHERE section_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final IntercomSection _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_IntercomSection(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspends the caller while Room runs the query off the calling thread, outside a transaction
  // (the false argument); cancelling the coroutine triggers the cancellation signal so the query
  // can stop early.
  @Override
  public Object getAll(final Continuation<? super List<IntercomSection>> $completion) {
    final String _sql = "SELECT * FROM intercom_section ORDER BY section_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IntercomSection>>() {
      @Override
      public List<IntercomSection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; an empty table gives an empty list, never null.
          final List<IntercomSection> _result = new ArrayList<IntercomSection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IntercomSection _item_1 = __entityCursorConverter_IntercomSection(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query object is released here, after the cursor is closed, whether reading
          // succeeded or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final IntercomSection... section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is deleted inside this single transaction, so one failing delete undoes the
      // others already done.
      __deletionAdapterOfIntercomSection.handleMultiple(section);
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final IntercomSection... section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs entities go in one transaction; an exception from any of them rolls back the
      // whole batch.
      __insertionAdapterOfIntercomSection.insert(section);
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<IntercomSection> sections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntercomSection.insert(sections);
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IntercomSection... section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row whose id matches nothing updates zero rows without error; only constraint failures
      // abort the batch.
      __updateAdapterOfIntercomSection.handleMultiple(section);
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExcept(final List<String> sectionIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM intercom_section WHERE section_id NOT IN (");
    final int _inputSize_sectionIds = sectionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_sectionIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Null ids bind NULL; because "x NOT IN (..., NULL)" is never true in SQL, a single null in
    // the list stops every row from being deleted.
    for (String _item_sectionIds : sectionIds) {
      if (_item_sectionIds == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_sectionIds);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is discarded here; the delete either commits
      // fully or rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int argument is bound as an integer value, while the inserts bind section_id as text.
    _stmt.bindLong(_argIndex, id);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // No type converters are used, since every column maps directly to a String or an integer flag.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Column positions are looked up by name on each call, so getAll repeats the lookups once per
  // row; a missing column throws instead of reading the wrong column.
  private IntercomSection __entityCursorConverter_IntercomSection(final Cursor _cursor) {
    final int _cursorIndexOf_section_id = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
    final int _cursorIndexOf_section_name = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
    final int _cursorIndexOf_section_is_expanded = CursorUtil.getColumnIndexOrThrow(_cursor, "section_is_expanded");
    final String _tmp_section_id;
    if (_cursor.isNull(_cursorIndexOf_section_id)) {
      _tmp_section_id = null;
    } else {
      _tmp_section_id = _cursor.getString(_cursorIndexOf_section_id);
    }
    final String _tmp_section_name;
    if (_cursor.isNull(_cursorIndexOf_section_name)) {
      _tmp_section_name = null;
    } else {
      _tmp_section_name = _cursor.getString(_cursorIndexOf_section_name);
    }
    // Turns the stored integer back into the flag: 0 gives false, and 1 or any other nonzero value
    // gives true.
    final boolean _tmp_section_is_expanded = _cursor.getInt(_cursorIndexOf_section_is_expanded) != 0;
    final IntercomSection _item;
    _item = new IntercomSection(_tmp_section_id, _tmp_section_name, _tmp_section_is_expanded);
    return _item;
  }
}

package com.valsavo.client.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.entities.Device;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * The adapters are held as raw types, so calls such as handleMultiple(type) would raise unchecked
 * warnings without this.
 */
@SuppressWarnings("unchecked")
public final class DeviceDao_Impl extends DeviceDao {

  /**
   * Every operation below runs against this database and opens its transactions on it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole Device rows; insert resolves to one row id per element of the array passed in.
   */
  private final EntityInsertionAdapter deviceInsertionAdapter;

  /**
   * Used by delete to remove whole Device rows; the result counts the rows actually removed.
   */
  private final EntityDeletionOrUpdateAdapter deviceDeletionAdapter;

  /**
   * Each shared statement is compiled once and reused. A caller must acquire it, bind every
   * placeholder and release it when done; while one copy is held, another acquire compiles a
   * separate statement instead of sharing.
   */
  private final SharedSQLiteStatement statementMarkAsRemoved;

  private final SharedSQLiteStatement statementDelete;

  private final SharedSQLiteStatement statementUpdate;

  private final SharedSQLiteStatement statementUpdateDisabled;

  private final SharedSQLiteStatement statementUpdateDisabledV5;

  private final SharedSQLiteStatement statementUpdateFavorite;

  private final SharedSQLiteStatement statementUpdateFavoriteV5;

  private final SharedSQLiteStatement statementUpdateGroupId;

  private final SharedSQLiteStatement statementUpdateGroupIdV5;

  private final SharedSQLiteStatement statementUpdateHidden;

  private final SharedSQLiteStatement statementUpdateHiddenV5;

  private final SharedSQLiteStatement statementUpdateIcon;

  private final SharedSQLiteStatement statementUpdateIconV5;

  private final SharedSQLiteStatement statementUpdateName;

  private final SharedSQLiteStatement statementUpdateNameV5;

  private final SharedSQLiteStatement statementUpdateRoom;

  private final SharedSQLiteStatement statementUpdateRoomV5;

  /**
   * Deletes all given devices in one transaction and resolves to the total rows removed, so an
   * empty array gives 0. The Object return is how a suspending call looks from Java: either the
   * result or a suspension marker.
   */
  @Override
  public Object delete(final Device[] type, Continuation<? super Integer> continuation) {
    // The true flag tells Room the callable runs as a transaction, so it is dispatched where a
    // transaction may be opened rather than as a plain query.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The transaction is opened before the write and ended in finally. If handleMultiple
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back, so a partial
        // delete is never committed.
        getDatabase(DeviceDao_Impl.this).beginTransaction();
        try {
          int _result = getDeletionAdapter(DeviceDao_Impl.this).handleMultiple(type);
          // Without this mark, endTransaction rolls back even on a normal return.
          getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          getDatabase(DeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts all devices in one transaction, so either every row is written or none is. The id
   * array follows the input order, letting callers pair each id with the device they passed.
   */
  @Override
  public Object insert(final Device[] type, Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        getDatabase(DeviceDao_Impl.this).beginTransaction();
        try {
          long[] _result = getInsertionAdapter(DeviceDao_Impl.this).insertAndReturnIdsArray(type);
          getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          getDatabase(DeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Binding positions are 1-based and must follow the placeholder order of the shared statement's
   * SQL, not the parameter order of this method. Here protocolVersion goes first, then mac,
   * integrationName and platformMac. Reordering either side makes the statement match the wrong
   * rows or none.
   */
  @Override
  protected Object markAsRemovedInternal(final String mac, final String platformMac,
      final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getMarkAsRemovedStatement(DeviceDao_Impl.this).acquire();
        // _argIndex only names each position; the literal values assigned to it are what reach the
        // statement.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 2;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 3;
        _stmt.bindString(_argIndex, integrationName);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        // Binding happens before this try, and the transaction sits inside it. The release is in
        // the outer finally so the statement goes back to its shared holder even when the
        // transaction throws; it runs after endTransaction.
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            // Resolves to the number of rows changed; 0 means no row matched the bound keys.
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getMarkAsRemovedStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets name, icon and room in one statement. The new values fill placeholders 1 to 3,
   * protocolVersion fills 4, and the keys mac, platformId and integrationName fill 5 to 7.
   */
  @Override
  protected Object updateInternal(final String mac, final int platformId,
      final String newName, final String newIcon, final String newRoom,
      final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = getUpdateStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newName);
        _argIndex = 2;
        _stmt.bindString(_argIndex, newIcon);
        _argIndex = 3;
        _stmt.bindString(_argIndex, newRoom);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 5;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 6;
        // The int id is widened to a long for binding, so no value is lost.
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 7;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overload keyed by platformMac. The platformId sibling below uses a different shared statement,
   * so a change in placeholder order has to be made in both.
   */
  @Override
  protected Object updateDisabledInternal(final String mac, final String platformMac,
      final boolean isDisabled, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateDisabledByPlatformMacStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        // Booleans are stored as integers: true binds 1, false binds 0.
        _stmt.bindLong(_argIndex, isDisabled ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateDisabledByPlatformMacStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same as the platformMac overload, except that the fourth placeholder takes platformId as a
   * number.
   */
  @Override
  protected Object updateDisabledInternal(final String mac, final int platformId,
      final boolean isDisabled, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateDisabledByPlatformIdStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isDisabled ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateDisabledByPlatformIdStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets the favorite flag on rows matched by mac, platformMac and integrationName. The flag binds
   * first and protocolVersion second.
   */
  @Override
  protected Object updateFavoriteInternal(final String mac, final String platformMac,
      final boolean isFavorite, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateFavoriteByPlatformMacStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isFavorite ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateFavoriteByPlatformMacStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * platformId form of the favorite update; it keeps the same five-placeholder order as the
   * platformMac form.
   */
  @Override
  protected Object updateFavoriteInternal(final String mac, final int platformId,
      final boolean isFavorite, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateFavoriteByPlatformIdStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isFavorite ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateFavoriteByPlatformIdStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Unlike updateFavoriteInternal, this form binds no integrationName. It has only four
   * placeholders and matches on mac and platformMac alone.
   */
  @Override
  public Object updateFavoriteV5(final String mac, final String platformMac,
      final boolean isFavorite, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateFavoriteV5Statement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isFavorite ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateFavoriteV5Statement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * newGroupId binds first and protocolVersion second. Then come the keys mac, platformMac and
   * integrationName.
   */
  @Override
  protected Object updateGroupIdInternal(final String mac, final String platformMac,
      final String newGroupId, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateGroupIdByPlatformMacStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newGroupId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateGroupIdByPlatformMacStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * platformId form of the group update; the only difference from the platformMac form is a
   * numeric fourth placeholder.
   */
  @Override
  protected Object updateGroupIdInternal(final String mac, final int platformId,
      final String newGroupId, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateGroupIdByPlatformIdStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newGroupId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateGroupIdByPlatformIdStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Hidden flag keyed by platformMac. It binds 1 or 0 first, then protocolVersion, then mac,
   * platformMac and integrationName.
   */
  @Override
  protected Object updateHiddenInternal(final String mac, final String platformMac,
      final boolean isHidden, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateHiddenByPlatformMacStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isHidden ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateHiddenByPlatformMacStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * platformId form of the hidden update, with the same order as the platformMac form.
   */
  @Override
  protected Object updateHiddenInternal(final String mac, final int platformId,
      final boolean isHidden, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateHiddenByPlatformIdStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isHidden ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateHiddenByPlatformIdStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * newIcon binds first and protocolVersion second. The keys mac, platformMac and integrationName
   * follow.
   */
  @Override
  protected Object updateIconInternal(final String mac, final String platformMac,
      final String newIcon, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateIconByPlatformMacStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newIcon);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateIconByPlatformMacStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * platformId form of the icon update, with the same order as the platformMac form.
   */
  @Override
  protected Object updateIconInternal(final String mac, final int platformId,
      final String newIcon, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateIconByPlatformIdStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newIcon);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateIconByPlatformIdStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Renames rows matched by mac, platformId and integrationName. newName binds first and
   * protocolVersion second.
   */
  @Override
  protected Object updateNameInternal(final String mac, final int platformId,
      final String newName, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateNameByPlatformIdStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newName);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateNameByPlatformIdStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Like updateFavoriteV5, this form binds no integrationName. It has four placeholders keyed by
   * mac and platformMac.
   */
  @Override
  public Object updateNameV5(final String mac, final String platformMac, final String newName,
      final long protocolVersion, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateNameV5Statement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newName);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindString(_argIndex, platformMac);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateNameV5Statement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Moves rows matched by mac, platformId and integrationName. newRoom binds first and
   * protocolVersion second.
   */
  @Override
  protected Object updateRoomInternal(final String mac, final int platformId,
      final String newRoom, final String integrationName, final long protocolVersion,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt =
            getUpdateRoomByPlatformIdStatement(DeviceDao_Impl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, newRoom);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, protocolVersion);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mac);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, platformId);
        _argIndex = 5;
        _stmt.bindString(_argIndex, integrationName);
        try {
          getDatabase(DeviceDao_Impl.this).beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            getDatabase(DeviceDao_Impl.this).endTransaction();
          }
        } finally {
          getUpdateRoomByPlatformIdStatement(DeviceDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Updates every given device in one transaction and resolves to the total rows changed. The
   * total is lower than type.length when some devices match no stored row.
   */
  @Override
  public Object update(final Device[] type, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        getDatabase(DeviceDao_Impl.this).beginTransaction();
        try {
          // All devices go through a single handleMultiple call, so a failure on any one of them
          // rolls back the ones already written.
          int _result = getUpdateAdapter(DeviceDao_Impl.this).handleMultiple(type);
          getDatabase(DeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          getDatabase(DeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }
}

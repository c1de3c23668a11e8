/*
 * Builds and checks the SQLite database behind SipSessionDb: one sip_sessions table with an
 * auto-increment id and twelve non-null integer columns, at schema version 2. createOpenHelper
 * hands RoomOpenHelper a delegate that creates, drops, opens and validates that table, together
 * with the two accepted identity hashes. onOpen also starts the invalidation tracker that
 * createInvalidationTracker set up for sip_sessions, so observers hear of writes. clearAllTables
 * empties the table, and getSipSessionsDao hands out one SipSessionDao_Impl per database instance,
 * built on first use.
 */
package com.valsavo.client.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.valsavo.client.database.sip.SipSessionDao;
import com.valsavo.client.database.sip.SipSessionDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements SipSessionDb over the single sip_sessions table at schema version 2. The DAO is
 * created lazily, once per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SipSessionDb_Impl extends SipSessionDb {
  private volatile SipSessionDao _sipSessionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The first string is the identity hash of this schema, written into room_master_table by
    // createAllTables; the second is the legacy hash, which is also accepted on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL and id is an AUTOINCREMENT primary key, so SQLite never reuses
        // the id of a deleted row; this statement must stay in step with onValidateSchema, or a
        // freshly created database fails its own check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sip_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `isAdded` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isStarted` INTEGER NOT NULL, `isAccepted` INTEGER NOT NULL, `isDeclined` INTEGER NOT NULL, `isMissed` INTEGER NOT NULL, `isStopped` INTEGER NOT NULL, `isEnded` INTEGER NOT NULL, `isRemoved` INTEGER NOT NULL, `isMissingNotified` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single row read back on later opens; INSERT OR REPLACE keeps it a single
        // row if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd25f739747d95372346be6abe53a7071')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs during a destructive migration, after which Room recreates the table; each
        // registered callback then hears onDestructiveMigration, with the old rows already gone.
        db.execSQL("DROP TABLE IF EXISTS `sip_sessions`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the registered callbacks run, so
        // queries a callback issues in onOpen already find an open database and report table
        // changes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The expected table is rebuilt column by column; the capacity 13 matches the 13 columns,
        // each an INTEGER NOT NULL with no default, and only id has primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsSipSessions = new HashMap<String, TableInfo.Column>(13);
        _columnsSipSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isStarted", new TableInfo.Column("isStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isAccepted", new TableInfo.Column("isAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isDeclined", new TableInfo.Column("isDeclined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isMissed", new TableInfo.Column("isMissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isStopped", new TableInfo.Column("isStopped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isEnded", new TableInfo.Column("isEnded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isRemoved", new TableInfo.Column("isRemoved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("isMissingNotified", new TableInfo.Column("isMissingNotified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipSessions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSipSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSipSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSipSessions = new TableInfo("sip_sessions", _columnsSipSessions, _foreignKeysSipSessions, _indicesSipSessions);
        // TableInfo.read reads the live schema of sip_sessions; any difference in a column's type,
        // nullability or primary-key position fails the check, and the message prints the expected
        // and found tables for comparison.
        final TableInfo _existingSipSessions = TableInfo.read(db, "sip_sessions");
        if (!_infoSipSessions.equals(_existingSipSessions)) {
          // A false result makes Room refuse to open the database and raise an error with this
          // text; for example, a sip_sessions table without isMissingNotified stops the app at
          // first access.
          return new RoomOpenHelper.ValidationResult(false, "sip_sessions(com.valsavo.client.database.sip.SipSession).\n"
                  + " Expected:\n" + _infoSipSessions + "\n"
                  + " Found:\n" + _existingSipSessions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d25f739747d95372346be6abe53a7071", "78ec2318dc6dc439461bd82322ee257a");
    // Only the name and the callback are set; the factory from config decides how the file is
    // opened, and a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Nothing in this schema has shadow or view tables, so both maps are empty and only
    // sip_sessions is tracked for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sip_sessions");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sip_sessions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file
      // and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still open,
      // since SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is mapped to the converter classes it needs; SipSessionDao_Impl reports its own
    // list.
    _typeConvertersMap.put(SipSessionDao.class, SipSessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This hook and getAutoMigrations both return new empty collections, so there are no automatic
    // migrations to apply from this class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SipSessionDao getSipSessionsDao() {
    // Double-checked locking: the volatile read serves later calls without a lock, and the second
    // check inside synchronized(this) stops two threads that both saw null from building two DAOs.
    if (_sipSessionDao != null) {
      return _sipSessionDao;
    } else {
      synchronized(this) {
        if(_sipSessionDao == null) {
          _sipSessionDao = new SipSessionDao_Impl(this);
        }
        return _sipSessionDao;
      }
    }
  }
}

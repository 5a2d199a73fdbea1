/*
 * Builds the SQLite open helper for the analytics database and hands out one lazily created DAO
 * per table. On first creation, the delegate creates the BeaconScan, BeaconAction and
 * ActionConversion tables plus room_master_table. On open, it records the database, starts the
 * invalidation tracker and then forwards to the registered callbacks. After a migration, it checks
 * each table's actual schema against the expected one and throws if they differ. The three DAO
 * getters share this instance's monitor, and clearAllTables empties every table in one transaction
 * before checkpointing and compacting the file.
 */
package cloud.priravo.analytics.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cloud.priravo.analytics.dao.ActionConversionDao;
import cloud.priravo.analytics.dao.ActionConversionDao_Impl;
import cloud.priravo.analytics.dao.BeaconActionDao;
import cloud.priravo.analytics.dao.BeaconActionDao_Impl;
import cloud.priravo.analytics.dao.BeaconScanDao;
import cloud.priravo.analytics.dao.BeaconScanDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  /**
   * Stays null until its getter first runs, and is volatile so a thread that skips the lock still
   * sees a fully constructed DAO.
   */
  private volatile BeaconScanDao _beaconScanDao;

  private volatile ActionConversionDao _actionConversionDao;

  private volatile BeaconActionDao _beaconActionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must agree with the TableInfo entries in
        // validateMigration, or that check fails after a migration. BeaconScan and BeaconAction
        // use autoincrement integer keys, while ActionConversion uses a text key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeaconScan` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trigger` INTEGER NOT NULL, `pid` TEXT, `createdAt` INTEGER NOT NULL, `geohash` TEXT, `mac` TEXT, `rssi` INTEGER NOT NULL, `pairingId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeaconAction` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionId` TEXT, `timeOfPresentation` INTEGER NOT NULL, `trigger` INTEGER NOT NULL, `pid` TEXT, `geohash` TEXT, `actionInstanceUuid` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionConversion` (`actionInstanceUuid` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `geohash` TEXT, PRIMARY KEY(`actionInstanceUuid`))");
        // IF NOT EXISTS and INSERT OR REPLACE make this step repeatable, so running it again
        // leaves a single master row instead of failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b8dc280d0c63c1e3c0a26f9a97417d42\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays and is overwritten by
        // the INSERT OR REPLACE in createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `BeaconScan`");
        _db.execSQL("DROP TABLE IF EXISTS `BeaconAction`");
        _db.execSQL("DROP TABLE IF EXISTS `ActionConversion`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This is skipped when mCallbacks is null; otherwise each registered callback receives the
        // new database in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before callbacks run, so a callback's
        // onOpen can already use the database through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column is given as name, SQL type, notNull and position in the primary
        // key, where 1 marks the key column and 0 any other. There are 8 entries, one for each
        // BeaconScan column.
        final HashMap<String, TableInfo.Column> _columnsBeaconScan = new HashMap<String, TableInfo.Column>(8);
        _columnsBeaconScan.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 1));
        _columnsBeaconScan.put("trigger", new TableInfo.Column("trigger", "INTEGER", true, 0));
        _columnsBeaconScan.put("pid", new TableInfo.Column("pid", "TEXT", false, 0));
        _columnsBeaconScan.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsBeaconScan.put("geohash", new TableInfo.Column("geohash", "TEXT", false, 0));
        _columnsBeaconScan.put("mac", new TableInfo.Column("mac", "TEXT", false, 0));
        _columnsBeaconScan.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0));
        _columnsBeaconScan.put("pairingId", new TableInfo.Column("pairingId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconScan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconScan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconScan = new TableInfo("BeaconScan", _columnsBeaconScan, _foreignKeysBeaconScan, _indicesBeaconScan);
        // TableInfo.read takes the live schema from the migrated file, and equals compares it with
        // the expected columns, foreign keys and indices; the latter two sets are empty here.
        final TableInfo _existingBeaconScan = TableInfo.read(_db, "BeaconScan");
        if (! _infoBeaconScan.equals(_existingBeaconScan)) {
          // Throwing stops the open so a mismatched table is never used, and the message prints
          // both schemas side by side.
          throw new IllegalStateException("Migration didn't properly handle BeaconScan(cloud.priravo.analytics.model.BeaconScan).\n"
                  + " Expected:\n" + _infoBeaconScan + "\n"
                  + " Found:\n" + _existingBeaconScan);
        }
        final HashMap<String, TableInfo.Column> _columnsBeaconAction = new HashMap<String, TableInfo.Column>(7);
        _columnsBeaconAction.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 1));
        _columnsBeaconAction.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0));
        _columnsBeaconAction.put("timeOfPresentation", new TableInfo.Column("timeOfPresentation", "INTEGER", true, 0));
        _columnsBeaconAction.put("trigger", new TableInfo.Column("trigger", "INTEGER", true, 0));
        _columnsBeaconAction.put("pid", new TableInfo.Column("pid", "TEXT", false, 0));
        _columnsBeaconAction.put("geohash", new TableInfo.Column("geohash", "TEXT", false, 0));
        _columnsBeaconAction.put("actionInstanceUuid", new TableInfo.Column("actionInstanceUuid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeaconAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeaconAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeaconAction = new TableInfo("BeaconAction", _columnsBeaconAction, _foreignKeysBeaconAction, _indicesBeaconAction);
        final TableInfo _existingBeaconAction = TableInfo.read(_db, "BeaconAction");
        if (! _infoBeaconAction.equals(_existingBeaconAction)) {
          throw new IllegalStateException("Migration didn't properly handle BeaconAction(cloud.priravo.analytics.model.BeaconAction).\n"
                  + " Expected:\n" + _infoBeaconAction + "\n"
                  + " Found:\n" + _existingBeaconAction);
        }
        final HashMap<String, TableInfo.Column> _columnsActionConversion = new HashMap<String, TableInfo.Column>(4);
        // The ActionConversion key is actionInstanceUuid, a NOT NULL text column, unlike the
        // integer keys of the other two tables.
        _columnsActionConversion.put("actionInstanceUuid", new TableInfo.Column("actionInstanceUuid", "TEXT", true, 1));
        _columnsActionConversion.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsActionConversion.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsActionConversion.put("geohash", new TableInfo.Column("geohash", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionConversion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionConversion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionConversion = new TableInfo("ActionConversion", _columnsActionConversion, _foreignKeysActionConversion, _indicesActionConversion);
        final TableInfo _existingActionConversion = TableInfo.read(_db, "ActionConversion");
        if (! _infoActionConversion.equals(_existingActionConversion)) {
          throw new IllegalStateException("Migration didn't properly handle ActionConversion(cloud.priravo.analytics.model.ActionConversion).\n"
                  + " Expected:\n" + _infoActionConversion + "\n"
                  + " Found:\n" + _existingActionConversion);
        }
      }
    }, "b8dc280d0c63c1e3c0a26f9a97417d42", "8fcbe7f2673ccd289947e2cd20458082");
    // The helper is built from the caller's configuration (its context, the database file name and
    // the helper factory), with the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Listing all three tables lets writes to any of them notify observers.
    return new InvalidationTracker(this, "BeaconScan","BeaconAction","ActionConversion");
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread throws before any write starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All three deletes run in one transaction, so a failure leaves every table as it was.
      _db.execSQL("DELETE FROM `BeaconScan`");
      _db.execSQL("DELETE FROM `BeaconAction`");
      _db.execSQL("DELETE FROM `ActionConversion`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if a delete fails. The full WAL checkpoint writes
      // logged pages back to the main file, and VACUUM runs only when no outer transaction is
      // open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BeaconScanDao getBeaconScanDao() {
    // The unlocked read serves the common case. The second check under the lock means two racing
    // threads still create only one BeaconScanDao_Impl.
    if (_beaconScanDao != null) {
      return _beaconScanDao;
    } else {
      synchronized(this) {
        if(_beaconScanDao == null) {
          _beaconScanDao = new BeaconScanDao_Impl(this);
        }
        return _beaconScanDao;
      }
    }
  }

  @Override
  public ActionConversionDao getActionConversionDao() {
    // This uses the same lazy pattern as getBeaconScanDao, locking on this instance.
    if (_actionConversionDao != null) {
      return _actionConversionDao;
    } else {
      synchronized(this) {
        if(_actionConversionDao == null) {
          _actionConversionDao = new ActionConversionDao_Impl(this);
        }
        return _actionConversionDao;
      }
    }
  }

  @Override
  public BeaconActionDao getBeaconActionDao() {
    // All three getters share one monitor, so the first call to one of them briefly blocks the
    // first calls to the others.
    if (_beaconActionDao != null) {
      return _beaconActionDao;
    } else {
      synchronized(this) {
        if(_beaconActionDao == null) {
          _beaconActionDao = new BeaconActionDao_Impl(this);
        }
        return _beaconActionDao;
      }
    }
  }
}

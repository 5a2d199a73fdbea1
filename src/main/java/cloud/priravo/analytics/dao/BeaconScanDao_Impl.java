/*
 * Stores, deletes and reads BeaconScan rows in the Room database passed to the constructor. The
 * constructor builds three reusable pieces up front: an insert adapter, a delete-by-key adapter
 * and a shared delete-all statement. persist, remove and removeAll each wrap their statement in a
 * transaction, which is committed only if no exception escapes. fetch runs one bound SELECT
 * outside any transaction and maps each cursor row to a new BeaconScan. The column names used here
 * must match the BeaconScan table created by the database class.
 */
package cloud.priravo.analytics.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cloud.priravo.analytics.model.BeaconScan;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a data access object to manage records in room
 */
@SuppressWarnings("unchecked")
public class BeaconScanDao_Impl implements BeaconScanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBeaconScan;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeaconScan;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public BeaconScanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconScan = new EntityInsertionAdapter<BeaconScan>(__db) {
      public String createQuery() {
        // nullif turns a databaseId of 0 into NULL, so SQLite assigns the next autoincrement key.
        // For example, a new scan with id 0 gets a fresh key, while one carrying an id of 7 that
        // already exists is skipped by OR IGNORE without an error.
        return "INSERT OR IGNORE INTO `BeaconScan`(`databaseId`,`trigger`,`pid`,`createdAt`,`geohash`,`mac`,`rssi`,`pairingId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, BeaconScan value) {
        stmt.bindLong(1, value.getDatabaseId());
        stmt.bindLong(2, value.getTrigger());
        // Nullable text fields bind SQL NULL instead of calling bindString. trigger, createdAt and
        // rssi are bound unconditionally, matching their NOT NULL columns.
        if (value.getPid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPid());
        }
        stmt.bindLong(4, value.getCreatedAt());
        if (value.getGeohash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGeohash());
        }
        if (value.getMac() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMac());
        }
        stmt.bindLong(7, value.getRssi());
        if (value.getPairingId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPairingId());
        }
      }
    };
    this.__deletionAdapterOfBeaconScan = new EntityDeletionOrUpdateAdapter<BeaconScan>(__db) {
      public String createQuery() {
        return "DELETE FROM `BeaconScan` WHERE `databaseId` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, BeaconScan value) {
        // Only the key is bound, so a BeaconScan whose databaseId matches no row deletes nothing.
        stmt.bindLong(1, value.getDatabaseId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM BeaconScan";
        return _query;
      }
    };
  }

  @Override
  public void persist(BeaconScan beaconScan) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeaconScan.insert(beaconScan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(List<BeaconScan> beaconScans) {
    __db.beginTransaction();
    try {
      // Every entity in the list runs the same delete inside this one transaction, so an exception
      // rolls back the whole batch.
      __deletionAdapterOfBeaconScan.handleMultiple(beaconScans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeAll() {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows deleted, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<BeaconScan> fetch(int limit) {
    // With no ORDER BY, SQLite chooses which rows come back. A negative limit means no bound, and
    // 0 yields an empty list.
    final String _sql = "SELECT * FROM BeaconScan LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once per query, and a missing column throws here.
      final int _cursorIndexOfDatabaseId = _cursor.getColumnIndexOrThrow("databaseId");
      final int _cursorIndexOfTrigger = _cursor.getColumnIndexOrThrow("trigger");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfGeohash = _cursor.getColumnIndexOrThrow("geohash");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfPairingId = _cursor.getColumnIndexOrThrow("pairingId");
      final List<BeaconScan> _result = new ArrayList<BeaconScan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeaconScan _item;
        _item = new BeaconScan();
        _item.setDatabaseId(_cursor.getLong(_cursorIndexOfDatabaseId));
        _item.setTrigger(_cursor.getInt(_cursorIndexOfTrigger));
        _item.setPid(_cursor.getString(_cursorIndexOfPid));
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setGeohash(_cursor.getString(_cursorIndexOfGeohash));
        _item.setMac(_cursor.getString(_cursorIndexOfMac));
        _item.setRssi(_cursor.getInt(_cursorIndexOfRssi));
        _item.setPairingId(_cursor.getString(_cursorIndexOfPairingId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are both freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

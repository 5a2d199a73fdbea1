/*
 * Implements BeaconActionDao over a RoomDatabase. Each write runs in its own transaction, which
 * commits only when the try block completes. Inserts and deletes go through adapters that bind
 * entity fields to positional parameters, and fetch turns each cursor row into a BeaconAction
 * through setters. The databaseId column ties these together: the insert lets SQLite assign it,
 * fetch reads it back, and remove deletes by it.
 */
package cloud.priravo.analytics.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cloud.priravo.analytics.model.BeaconAction;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class BeaconActionDao_Impl implements BeaconActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBeaconAction;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeaconAction;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public BeaconActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds seven columns by position, so the order in bind must match the column list in the
    // INSERT. Adding a field means changing both.
    this.__insertionAdapterOfBeaconAction = new EntityInsertionAdapter<BeaconAction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a databaseId of 0 into NULL, so for an integer primary key a new
        // entity with id 0 gets a fresh rowid from SQLite. A nonzero id is kept as given, and if
        // that id is taken the row is ignored.
        return "INSERT OR IGNORE INTO `BeaconAction`(`databaseId`,`actionId`,`timeOfPresentation`,`trigger`,`pid`,`geohash`,`actionInstanceUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconAction value) {
        stmt.bindLong(1, value.getDatabaseId());
        if (value.getActionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionId());
        }
        stmt.bindLong(3, value.getTimeOfPresentation());
        stmt.bindLong(4, value.getTrigger());
        if (value.getPid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPid());
        }
        if (value.getGeohash() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGeohash());
        }
        if (value.getActionInstanceUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActionInstanceUuid());
        }
      }
    };
    // Deletes by databaseId only, so entities passed to remove must carry the id that fetch read
    // back. An entity still holding 0 matches no stored row.
    this.__deletionAdapterOfBeaconAction = new EntityDeletionOrUpdateAdapter<BeaconAction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BeaconAction` WHERE `databaseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconAction value) {
        stmt.bindLong(1, value.getDatabaseId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BeaconAction";
        return _query;
      }
    };
  }

  @Override
  public void persist(BeaconAction action) {
    // An exception from the insert skips setTransactionSuccessful, so endTransaction rolls it
    // back. A conflict under OR IGNORE is not an exception: the transaction commits with no new
    // row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeaconAction.insert(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(List<BeaconAction> actions) {
    __db.beginTransaction();
    try {
      // All listed deletions share one transaction, so a failure part way through undoes the
      // earlier ones.
      __deletionAdapterOfBeaconAction.handleMultiple(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows deleted, or 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<BeaconAction> fetch(int limit) {
    final String _sql = "SELECT * FROM BeaconAction LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is the only bound parameter. SQLite treats a negative LIMIT as no limit, and
    // without ORDER BY the order of the batch is not fixed.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDatabaseId = _cursor.getColumnIndexOrThrow("databaseId");
      final int _cursorIndexOfActionId = _cursor.getColumnIndexOrThrow("actionId");
      final int _cursorIndexOfTimeOfPresentation = _cursor.getColumnIndexOrThrow("timeOfPresentation");
      final int _cursorIndexOfTrigger = _cursor.getColumnIndexOrThrow("trigger");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfGeohash = _cursor.getColumnIndexOrThrow("geohash");
      final int _cursorIndexOfActionInstanceUuid = _cursor.getColumnIndexOrThrow("actionInstanceUuid");
      // Presizing the list to the cursor's row count avoids regrowth as the cursor is walked once
      // with moveToNext.
      final List<BeaconAction> _result = new ArrayList<BeaconAction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeaconAction _item;
        _item = new BeaconAction();
        final long _tmpDatabaseId;
        // databaseId is read back here so remove can later find the row by it.
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpActionId;
        _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
        _item.setActionId(_tmpActionId);
        final long _tmpTimeOfPresentation;
        _tmpTimeOfPresentation = _cursor.getLong(_cursorIndexOfTimeOfPresentation);
        _item.setTimeOfPresentation(_tmpTimeOfPresentation);
        final int _tmpTrigger;
        _tmpTrigger = _cursor.getInt(_cursorIndexOfTrigger);
        _item.setTrigger(_tmpTrigger);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpGeohash;
        _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
        _item.setGeohash(_tmpGeohash);
        final String _tmpActionInstanceUuid;
        _tmpActionInstanceUuid = _cursor.getString(_cursorIndexOfActionInstanceUuid);
        _item.setActionInstanceUuid(_tmpActionInstanceUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

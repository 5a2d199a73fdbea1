/*
 * Implements ActionConversionDao over a RoomDatabase. Each write wraps its statement in a
 * transaction that commits only after setTransactionSuccessful. persist opens an outer transaction
 * around the base class's insert-then-update so both run as one unit. Two fixed statements stay
 * compiled and are shared between calls, and fetch maps cursor rows back into ActionConversion
 * objects.
 */
package cloud.priravo.analytics.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cloud.priravo.analytics.model.ActionConversion;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class ActionConversionDao_Impl extends ActionConversionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfActionConversion;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActionConversion;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public ActionConversionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all four columns by position in the INSERT's column order. Under INSERT OR IGNORE a
    // conflicting row is left untouched and the call does not throw.
    this.__insertionAdapterOfActionConversion = new EntityInsertionAdapter<ActionConversion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ActionConversion`(`actionInstanceUuid`,`date`,`type`,`geohash`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionConversion value) {
        if (value.getActionInstanceUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActionInstanceUuid());
        }
        stmt.bindLong(2, value.getDate());
        stmt.bindLong(3, value.getType());
        if (value.getGeohash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGeohash());
        }
      }
    };
    // Deletes by actionInstanceUuid, which Room's delete adapter uses as the entity key. Only that
    // field is bound, so the other fields of the passed entities play no part.
    this.__deletionAdapterOfActionConversion = new EntityDeletionOrUpdateAdapter<ActionConversion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ActionConversion` WHERE `actionInstanceUuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionConversion value) {
        if (value.getActionInstanceUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActionInstanceUuid());
        }
      }
    };
    // Shared statements are compiled once and handed out through acquire and release, so each user
    // releases in finally to return the statement for reuse.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActionConversion";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The type appears twice, in SET and in the `type < ?` guard, which is why update binds
        // the same value to parameters 1 and 3.
        final String _query = "UPDATE ActionConversion SET type = ? WHERE actionInstanceUuid == ? AND type < ?";
        return _query;
      }
    };
  }

  @Override
  protected void insert(ActionConversion conversion) {
    // A failure inside the try skips setTransactionSuccessful, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActionConversion.insert(conversion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(List<ActionConversion> conversions) {
    __db.beginTransaction();
    try {
      // The delete runs once per list element inside this one transaction. An exception on any
      // element rolls back the whole batch, while an element with no matching row simply deletes
      // nothing.
      __deletionAdapterOfActionConversion.handleMultiple(conversions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void persist(ActionConversion conversion) {
    // insert and update each open their own transaction inside this one. On Android these nest
    // into the outer transaction, so nothing commits until this endTransaction, and a failure in
    // either step rolls back both.
    __db.beginTransaction();
    try {
      super.persist(conversion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeAll() {
    // executeUpdateDelete returns the number of deleted rows, which becomes the method's result,
    // or 0 when the table is already empty.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  protected void update(String actionInstanceUuid, int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _argIndex = 2;
      // A null uuid is bound as NULL, and `actionInstanceUuid == NULL` matches no row in SQL, so
      // the update then changes nothing.
      if (actionInstanceUuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, actionInstanceUuid);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<ActionConversion> fetch(int limit) {
    // With LIMIT and no ORDER BY, the batch holds whichever rows SQLite yields first. SQLite
    // treats a negative limit as no limit.
    final String _sql = "SELECT * FROM ActionConversion LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfActionInstanceUuid = _cursor.getColumnIndexOrThrow("actionInstanceUuid");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfGeohash = _cursor.getColumnIndexOrThrow("geohash");
      final List<ActionConversion> _result = new ArrayList<ActionConversion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionConversion _item;
        final String _tmpActionInstanceUuid;
        _tmpActionInstanceUuid = _cursor.getString(_cursorIndexOfActionInstanceUuid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // The constructor takes only uuid and type, so date and geohash are filled through setters
        // afterwards.
        _item = new ActionConversion(_tmpActionInstanceUuid,_tmpType);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpGeohash;
        _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
        _item.setGeohash(_tmpGeohash);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Room data access for ActionConversion rows: read a bounded batch, delete given rows or all of
 * them, and write through persist, which pairs the protected insert and update in one transaction.
 */
package cloud.priravo.analytics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import cloud.priravo.analytics.model.ActionConversion;

import java.util.List;

import static androidx.room.OnConflictStrategy.IGNORE;

@Dao
public abstract class ActionConversionDao {

    @Query("SELECT * FROM ActionConversion LIMIT :limit")
    public abstract List<ActionConversion> fetch(int limit);

    @Insert(onConflict = IGNORE)
    protected abstract void insert(ActionConversion conversion);

    // Only raises the type; a conversion never goes back to a lower type.
    @Query("UPDATE ActionConversion SET type = :type " +
            "WHERE actionInstanceUuid == :actionInstanceUuid AND type < :type")
    protected abstract void update(
            String actionInstanceUuid,
            int type
    );

    @Delete
    public abstract void remove(List<ActionConversion> conversions);

    @Transaction
    public void persist(ActionConversion conversion) {
        insert(conversion);
        update(conversion.getActionInstanceUuid(), conversion.getType());
    }

    @Query("DELETE FROM ActionConversion")
    public abstract int removeAll();
}

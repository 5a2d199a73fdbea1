/*
 * Room data access for BeaconAction rows: fetch a bounded batch, insert while ignoring conflicts,
 * delete given rows by their key, or clear the table and get the deleted count.
 */
package cloud.priravo.analytics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import cloud.priravo.analytics.model.BeaconAction;

import java.util.List;

import static androidx.room.OnConflictStrategy.IGNORE;

@Dao
public interface BeaconActionDao {

    @Query("SELECT * FROM BeaconAction LIMIT :limit")
    List<BeaconAction> fetch(int limit);

    @Insert(onConflict = IGNORE)
    void persist(BeaconAction action);

    @Delete
    void remove(List<BeaconAction> actions);

    @Query("DELETE FROM BeaconAction")
    int removeAll();
}

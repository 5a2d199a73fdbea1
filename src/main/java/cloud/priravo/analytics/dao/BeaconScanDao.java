/*
 * Room data access for BeaconScan rows: fetch a bounded batch, insert while ignoring conflicts,
 * delete given scans, or clear the table and return the deleted count.
 */
package cloud.priravo.analytics.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import cloud.priravo.analytics.model.BeaconScan;

import java.util.List;

import static androidx.room.OnConflictStrategy.IGNORE;

@Dao
public interface BeaconScanDao {

    @Query("SELECT * FROM BeaconScan LIMIT :limit")
    List<BeaconScan> fetch(int limit);

    @Insert(onConflict = IGNORE)
    void persist(BeaconScan scan);

    @Delete
    void remove(List<BeaconScan> scans);

    @Query("DELETE FROM BeaconScan")
    int removeAll();
}

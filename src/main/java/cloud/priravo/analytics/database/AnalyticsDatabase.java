package cloud.priravo.analytics.database;

import androidx.room.RoomDatabase;

import cloud.priravo.analytics.dao.ActionConversionDao;
import cloud.priravo.analytics.dao.BeaconActionDao;
import cloud.priravo.analytics.dao.BeaconScanDao;

/**
 * Manages the room database.
 */
public abstract class AnalyticsDatabase extends RoomDatabase {
  
  /**
   * Name of the SQLite database
   */
  public static final String DATABASE_NAME = "cloud_priravo_analytics_db";
  
  /**
   * @return the dao implementation for beacon scan records
   */
  public abstract BeaconScanDao getBeaconScanDao();
  
  /**
   * @return the dao implementation for beacon actions
   */
  public abstract BeaconActionDao getBeaconActionDao();
  
  /**
   * @return the dao implementation for action conversions
   */
  public abstract ActionConversionDao getActionConversionDao();
  
}

package cloud.priravo.di;

import android.content.Context;

import androidx.room.Room;

import cloud.priravo.analytics.database.AnalyticsDatabase;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class DatabaseModule {

    /**
     * No main-thread queries: the AnalyticsPublisher reaches the DAOs only on the HandlerManager's
     * background thread.
     */
    @Provides
    @Singleton
    AnalyticsDatabase provideAnalyticsDatabase(Context context) {
        return Room.databaseBuilder(context, AnalyticsDatabase.class, AnalyticsDatabase.DATABASE_NAME).build();
    }
}

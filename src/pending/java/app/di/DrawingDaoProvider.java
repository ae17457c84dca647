package app.di;

import app.dralavia.ColorDao;

import me.valnerix.noteit.data.room.database.DrawingDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class DrawingDaoProvider implements ProviderModule {
    /**
     * Needs the DrawingDatabase first, so the DAO is tied to that database instance.
     */
    public static ColorDao provideDrawingDao(DatabaseModule databaseModule, DrawingDatabase drawingDatabase) {
        return (ColorDao) Preconditions2.checkNotNull(databaseModule.provideDrawingDao(drawingDatabase));
    }
}

/*
 * Returns the ColorDao that DatabaseModule.provideDrawingDao derives from a DrawingDatabase, so
 * the database must be provided first; null throws NullPointerException.
 */
package app.di;

import app.dralavia.ColorDao;

import me.valnerix.noteit.data.room.database.DrawingDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DrawingDaoProvider implements Factory {
    public static ColorDao provideDrawingDao(DatabaseModule databaseModule, DrawingDatabase drawingDatabase) {
        return (ColorDao) Preconditions.checkNotNull(databaseModule.provideDrawingDao(drawingDatabase));
    }
}

package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.DrawingDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class DrawingDatabaseProvider implements ProviderModule {
    /**
     * Needs a Context. The cast throws ClassCastException unless the result is a DrawingDatabase.
     */
    public static DrawingDatabase provideDrawingDatabase(DatabaseModule databaseModule, Context context) {
        return (DrawingDatabase) Preconditions2.checkNotNull(databaseModule.provideDrawingDatabase(context));
    }
}

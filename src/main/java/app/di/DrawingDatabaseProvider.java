/*
 * Builds the DrawingDatabase through DatabaseModule from a Context, and Dagger's checkNotNull
 * throws NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.DrawingDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DrawingDatabaseProvider implements Factory {
    public static DrawingDatabase provideDrawingDatabase(DatabaseModule databaseModule, Context context) {
        return (DrawingDatabase) Preconditions.checkNotNull(databaseModule.provideDrawingDatabase(context));
    }
}

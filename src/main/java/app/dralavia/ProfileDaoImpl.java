package app.dralavia;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * ProfileDao declares no methods, so this only keeps the database it belongs to.
 */
public final class ProfileDaoImpl implements ProfileDao {
    private final RoomDatabase __db;

    public ProfileDaoImpl(final RoomDatabase database) {
        this.__db = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

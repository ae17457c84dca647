/*
 * Returns the cache File that AppModule builds from a Context, failing with NullPointerException
 * on null.
 */
package app.di;

import android.content.Context;

import java.io.File;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class CacheDirProvider implements Factory {
    public static File provideCacheDir(AppModule appModule, Context context) {
        return (File) Preconditions.checkNotNull(appModule.provideCacheDir(context));
    }
}

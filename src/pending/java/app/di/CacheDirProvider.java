package app.di;

import android.content.Context;

import java.io.File;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class CacheDirProvider implements ProviderModule {
    /**
     * Needs a Context. The cast fails if the result is not a File.
     */
    public static File provideCacheDir(AppModule appModule, Context context) {
        return (File) Preconditions2.checkNotNull(appModule.provideCacheDir(context));
    }
}

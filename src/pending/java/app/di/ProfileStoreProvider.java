package app.di;

import app.core.ContentfulClientHolder;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class ProfileStoreProvider implements ProviderModule {
    /**
     * Takes no inputs. The cast throws ClassCastException unless the result is a
     * ContentfulClientHolder.
     */
    public static ContentfulClientHolder provideProfileStore(AppModule appModule) {
        return (ContentfulClientHolder) Preconditions2.checkNotNull(appModule.provideImageStore());
    }
}

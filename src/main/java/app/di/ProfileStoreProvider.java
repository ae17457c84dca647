/*
 * Returns AppModule.provideImageStore() as a ContentfulClientHolder, taking no inputs; null throws
 * NullPointerException.
 */
package app.di;

import app.core.ContentfulClientHolder;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProfileStoreProvider implements Factory {
    public static ContentfulClientHolder provideProfileStore(AppModule appModule) {
        return (ContentfulClientHolder) Preconditions.checkNotNull(appModule.provideImageStore());
    }
}

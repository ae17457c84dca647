/*
 * Returns AppModule's ImageCompressor and needs no inputs; a null result makes checkNotNull throw
 * NullPointerException.
 */
package app.di;

import app.core.ImageCompressor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NoteStoreProvider implements Factory {
    public static ImageCompressor provideNoteStore(AppModule appModule) {
        return (ImageCompressor) Preconditions.checkNotNull(appModule.provideImageCompressor());
    }
}

/*
 * Returns the ImageShareManager from AppModule.provideImageStorage, which needs a Context and an
 * ImageCompressor such as the one NoteStoreProvider returns; null throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.core.ImageCompressor;
import app.core.ImageShareManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NoteRepositoryProvider implements Factory {
    public static ImageShareManager provideNoteRepository(AppModule appModule, Context context, ImageCompressor imageCompressor) {
        return (ImageShareManager) Preconditions.checkNotNull(appModule.provideImageStorage(context, imageCompressor));
    }
}

package app.di;

import android.content.Context;

import app.core.ImageCompressor;
import app.core.ImageShareManager;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class NoteRepositoryProvider implements ProviderModule {
    /**
     * Needs the ImageCompressor built first. The cast fails unless the result is an
     * ImageShareManager.
     */
    public static ImageShareManager provideNoteRepository(AppModule appModule, Context context, ImageCompressor imageCompressor) {
        return (ImageShareManager) Preconditions2.checkNotNull(appModule.provideImageStorage(context, imageCompressor));
    }
}

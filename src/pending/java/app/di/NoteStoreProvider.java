package app.di;

import app.core.ImageCompressor;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class NoteStoreProvider implements ProviderModule {
    /**
     * Takes no inputs. The cast fails unless the result is an ImageCompressor.
     */
    public static ImageCompressor provideNoteStore(AppModule appModule) {
        return (ImageCompressor) Preconditions2.checkNotNull(appModule.provideImageCompressor());
    }
}

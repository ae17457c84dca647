package app.di;

import android.content.Context;

import imaging.ImageGenerator;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class ImageGeneratorProvider implements ProviderModule {
    /**
     * Needs a Context. The cast throws ClassCastException unless the result is an ImageGenerator.
     */
    public static ImageGenerator provideImageGenerator(AppModule appModule, Context context) {
        return (ImageGenerator) Preconditions2.checkNotNull(appModule.provideSecureStorage(context));
    }
}

/*
 * Returns the ImageGenerator built by AppModule.provideSecureStorage from a Context, throwing
 * NullPointerException when the module yields null.
 */
package app.di;

import android.content.Context;

import app.storage.ImageGenerator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ImageGeneratorProvider implements Factory {
    public static ImageGenerator provideImageGenerator(AppModule appModule, Context context) {
        return (ImageGenerator) Preconditions.checkNotNull(appModule.provideSecureStorage(context));
    }
}

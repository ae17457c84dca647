/*
 * Creates the StabilityAiService from a Retrofit instance through NetworkModule, so Retrofit must
 * be built first; a null service throws NullPointerException.
 */
package app.di;

import me.valnerix.noteit.data.service.StabilityAiService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StabilityAiServiceProvider implements Factory {
    public static StabilityAiService provideStabilityAiService(NetworkModule networkModule, Retrofit retrofit) {
        return (StabilityAiService) Preconditions.checkNotNull(networkModule.provideStabilityAiService(retrofit));
    }
}

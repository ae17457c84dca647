package app.di;

import me.valnerix.noteit.data.service.StabilityAiService;

import retrofit2.Retrofit;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class StabilityAiServiceProvider implements ProviderModule {
    /**
     * Depends on the Retrofit instance, which depends on HttpClient, which depends on HttpCache.
     */
    public static StabilityAiService provideStabilityAiService(NetworkModule networkModule, Retrofit retrofit) {
        return (StabilityAiService) Preconditions2.checkNotNull(networkModule.provideStabilityAiService(retrofit));
    }
}

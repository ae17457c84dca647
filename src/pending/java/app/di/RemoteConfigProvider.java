package app.di;

import app.video.VideoSpeedManager;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class RemoteConfigProvider implements ProviderModule {
    /**
     * Takes no inputs. The cast fails unless the result is a VideoSpeedManager.
     */
    public static VideoSpeedManager provideRemoteConfig(AppModule appModule) {
        return (VideoSpeedManager) Preconditions2.checkNotNull(appModule.provideNetworkMonitor());
    }
}

/*
 * Returns the VideoSpeedManager from AppModule.provideNetworkMonitor(), taking no inputs and
 * throwing NullPointerException on null.
 */
package app.di;

import app.video.VideoSpeedManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RemoteConfigProvider implements Factory {
    public static VideoSpeedManager provideRemoteConfig(AppModule appModule) {
        return (VideoSpeedManager) Preconditions.checkNotNull(appModule.provideNetworkMonitor());
    }
}

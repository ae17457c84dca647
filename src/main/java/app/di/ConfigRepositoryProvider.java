package app.di;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ConfigRepositoryProvider implements Factory {
    /**
     * Needs a Context. The cast throws ClassCastException unless the result is a MixpanelAPI.
     */
    public static MixpanelAPI provideConfigRepository(AppModule appModule, Context context) {
        return (MixpanelAPI) Preconditions.checkNotNull(appModule.provideMixpanelApi(context));
    }
}

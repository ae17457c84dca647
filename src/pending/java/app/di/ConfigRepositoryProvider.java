package app.di;

import android.content.Context;

import tracking.MixPanel;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class ConfigRepositoryProvider implements ProviderModule {
    /**
     * Needs a Context. The cast throws ClassCastException unless the result is a MixPanel.
     */
    public static MixPanel provideConfigRepository(AppModule appModule, Context context) {
        return (MixPanel) Preconditions2.checkNotNull(appModule.provideMixpanelApi(context));
    }
}

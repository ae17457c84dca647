package app.di;

import app.comments.model.BroadcastSender;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class SyncSchedulerProvider implements ProviderModule {
    /**
     * Takes no inputs. The cast throws if the module returns another type.
     */
    public static BroadcastSender provideSyncScheduler(AppModule appModule) {
        return (BroadcastSender) Preconditions2.checkNotNull(appModule.provideBillingSettings());
    }
}

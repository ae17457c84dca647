/*
 * Returns the BroadcastSender built by AppModule.provideBillingSettings(), taking no inputs; null
 * throws NullPointerException.
 */
package app.di;

import app.comments.model.BroadcastSender;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SyncSchedulerProvider implements Factory {
    public static BroadcastSender provideSyncScheduler(AppModule appModule) {
        return (BroadcastSender) Preconditions.checkNotNull(appModule.provideBillingSettings());
    }
}

package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ServerApiProvider implements Factory {
    /**
     * Takes no inputs. The cast fails unless the result is a CoroutineDispatcher.
     */
    public static CoroutineDispatcher provideServerApi(AppModule appModule) {
        return (CoroutineDispatcher) Preconditions.checkNotNull(appModule.provideDispatcher());
    }
}

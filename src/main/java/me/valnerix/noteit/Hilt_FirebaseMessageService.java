/*
 * Injects a Firebase messaging service from its Hilt service component before the service's own
 * onCreate runs. The component manager is created lazily on first use. The injected flag keeps the
 * cast to ServiceInjector and the injectService call from running a second time.
 */
package me.valnerix.noteit;

import androidx.annotation.CallSuper;

import app.component.ServiceInjector;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FirebaseMessageService: injects it through the service component (ServiceInjector)
 * before the messaging service starts.
 */
public abstract class Hilt_FirebaseMessageService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Order matters: the subclass's lateinit fields must be set before any token or message
    // callback can read them.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field lets later calls skip the lock, and the second check inside it stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ServiceInjector) this.generatedComponent()).injectService(UnsafeCasts.<FirebaseMessageService>unsafeCast(this));
    }
  }
}

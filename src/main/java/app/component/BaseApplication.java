/*
 * Owns the singleton Hilt component and injects the application during onCreate. A
 * ComponentSupplier builds the component with an ApplicationContextModule wrapping this
 * application, generatedComponent returns it through the manager, and injectOnce casts it to
 * ApplicationInjector to fill fields.
 */
package app.component;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.valnerix.noteit.MainApplication;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Makes repeated injectOnce calls fill fields only the first time.
   */
  private boolean injected = false;

  private final ApplicationComponentManager manager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return DaggerHiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
            .build();
      }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return manager;
  }

  /**
   * The runtime object must be a MainApplication, since the cast is unchecked and
   * injectApplication takes that type.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector)generatedComponent()).injectApplication((MainApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    injectOnce();
    super.onCreate();
  }
}

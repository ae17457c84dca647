/*
 * Entry point installed in the singleton component for filling the application's fields;
 * BaseApplication.injectOnce casts its component to this type and calls injectApplication.
 */
package app.component;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.MainApplication;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = MainApplication.class
)
public interface ApplicationInjector {
  void injectApplication(MainApplication application);
}

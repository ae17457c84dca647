/*
 * Entry point installed in the service component; injectService fills the messaging service's
 * fields, and ServiceComponentImpl provides it by implementing this interface.
 */
package app.component;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.FirebaseMessageService;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
        topLevelClass = FirebaseMessageService.class
)
public interface ServiceInjector {
  void injectService(FirebaseMessageService service);
}

/*
 * Service-level Hilt component type that also implements ServiceInjector, so it can inject
 * services.
 */
package app.component;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, ServiceInjector {
}

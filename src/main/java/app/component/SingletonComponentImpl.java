package app.component;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import me.valnerix.noteit.OneSignalBackgroundPushListener;

/**
 * Application-wide component, built once by BaseApplication. It injects MainApplication, builds
 * the activity-retained and service components, and serves the entry points installed in
 * SingletonComponent. Any other singleton entry point needs its interface added here.
 */
public abstract class SingletonComponentImpl implements SingletonComponent, ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, OneSignalBackgroundPushListener.DependencyEntryPoint {
}

/*
 * Declares the activity-level Hilt component as one abstract class extending ActivityComponent
 * plus each listed entry point and activity injector, so one component object can be cast to any
 * of them.
 */
package app.component;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import me.valnerix.noteit.presentation.activity.MainActivity_GeneratedInjector;
import me.valnerix.noteit.presentation.activity.SplashActivity_GeneratedInjector;

/**
 * Beyond the two activity injectors, it offers view-model factories and builders for child
 * fragment and view components.
 */
public abstract class ActivityComponentImpl implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector {
}

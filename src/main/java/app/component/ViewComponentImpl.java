/*
 * Declares the view-level Hilt component type with no extra entry points.
 */
package app.component;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentImpl implements ViewComponent, GeneratedComponent {
}

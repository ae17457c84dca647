/*
 * Hilt component type for views attached to a fragment, adding no entry points.
 */
package app.component;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {
}

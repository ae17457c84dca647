/*
 * Base type that adds no fields: it passes its constructor arguments through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBaseBinding extends ViewDataBinding {

	protected RootLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount) {

		super(bindingComponent, root, localFieldCount);
	}
}

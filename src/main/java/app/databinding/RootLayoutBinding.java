/*
 * Binds a layout through EmptyStateBaseBinding, mapping nothing but its root ConstraintLayout. One
 * slot is requested from mapBindings and stored in a private field, because the superclass
 * constructor takes no views. The dirty flag starts as -1, is set to 1 by the constructor's
 * invalidateAll, and drops to 0 when executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootLayoutBinding extends EmptyStateBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	private final ConstraintLayout rootLayout;

	public RootLayoutBinding(DataBindingComponent bindingComponent, View root) {
		// A count of 1 means the array holds only the root at index 0.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private RootLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);


		// The tag is cleared on this root before setRootTag links the root view to the binding.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				// Before the first rebind runs, this returns true because the constructor's
				// invalidateAll left the flag at 1.
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	// dirty flag
	private long dirtyFlags = -1L;
	static {
		sIncludes = null;
		// Without a table, no view under the root is given a slot.
		sViewsWithIds = null;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

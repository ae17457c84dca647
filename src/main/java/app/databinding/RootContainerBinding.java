/*
 * Binds a layout whose only mapped view is its root ConstraintLayout. The public constructor asks
 * mapBindings for one slot, and the private constructor keeps that slot in a private field, since
 * RootLayoutBaseBinding stores no views. Invalidation only toggles the dirty flag and requests a
 * rebind, and executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootContainerBinding extends RootLayoutBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	/**
	 * Kept here because the superclass constructor takes no view references.
	 */
	private final ConstraintLayout rootLayout;

	public RootContainerBinding(DataBindingComponent bindingComponent, View root) {
		// One slot, and with no id table only the root can fill it.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private RootContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass gets the root only as the plain View argument; the typed reference is
		// taken from slot 0 below.
		super(bindingComponent, root, 0);


		// The cast requires the layout's root to be a ConstraintLayout; any other root type throws
		// ClassCastException here.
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
		// A null table means no views are looked up by id.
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

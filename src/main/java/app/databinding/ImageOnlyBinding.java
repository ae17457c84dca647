/*
 * Binds a two-view layout through ImageTileBaseBinding. mapBindings puts the root in slot 0 and
 * one id-matched image in slot 1, and the private constructor passes both up. The layout has no
 * variables, so the only state is the dirty flag, which invalidateAll raises and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageOnlyBinding extends ImageTileBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public ImageOnlyBinding(DataBindingComponent bindingComponent, View root) {
		// The count of 2 must cover slot 0 and the highest index in the id table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ImageOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The image is passed before the root ConstraintLayout, in the order the superclass
		// constructor expects.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);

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
		// Clearing the flag is the whole bind step, so hasPendingBindings reports false until the
		// next invalidateAll.
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	// dirty flag
	private long dirtyFlags = -1L;
	// layout view ids and their binding indices
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// This id and slot pair is the same as in ImageCardBinding's table, so both classes read
		// their image from a view with the same id.
		sViewsWithIds.put(2131362480, 1);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the local field count is 0), so this never asks for
		// a rebind.
		return false;
	}
}

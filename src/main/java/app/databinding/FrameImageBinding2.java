/*
 * Binds a five-view layout in two steps. The public constructor has the data binding library
 * collect the views into an array, and the private constructor casts each slot and hands it to
 * FrameImageBaseBinding. The layout has no variables or observed fields, so the dirty flag only
 * records whether a rebind was requested, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameImageBinding2 extends FrameImageBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public FrameImageBinding2(DataBindingComponent bindingComponent, View root) {
		// Five slots: slot 0 is the root, and slots 1 to 4 are filled from the id table in the
		// static block.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private FrameImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[3], (FrameLayout) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4], (ConstraintLayout) bindings[1]);

		// Clears the tag that the library used while mapping, before setRootTag links the root to
		// this binding.
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The field initializer -1L runs right after super() returns, so this call from the
			// constructor is what leaves the flag at 1.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any non-zero value counts as pending, the initial -1L included.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// There are no expressions to evaluate, so running the bindings only resets the flag
			// to 0.
			this.dirtyFlags = 0L;
		}
	}

	// dirty flag
	private long dirtyFlags = -1L;
	// layout view ids and their binding indices
	static {
		sIncludes = null;
		// Maps each view id to its slot in the array from mapBindings; sIncludes stays null
		// because no included layouts are mapped.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363242, 1);
		sViewsWithIds.put(2131362120, 2);
		sViewsWithIds.put(2131362029, 3);
		sViewsWithIds.put(2131363121, 4);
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

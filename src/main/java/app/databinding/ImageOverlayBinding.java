/*
 * Binds a four-view overlay layout through ImageRowLightBaseBinding. The public constructor
 * gathers the root and three id-matched views into an array, and the private constructor casts
 * them and passes them up. Nothing is bound to data: the dirty flag only tracks whether
 * invalidateAll has asked for a rebind since executeBindings last ran.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageOverlayBinding extends ImageRowLightBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public ImageOverlayBinding(DataBindingComponent bindingComponent, View root) {
		// Four slots: the root at 0 and ids mapped to 1, 2 and 3 in the static block.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ImageOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes slot 3 as an ImageView, slot 1 as a plain View, slot 2 as an ImageView and slot 0
		// as the root ConstraintLayout. Because slot 1 is cast only to View, any view type
		// carrying that id fits.
		super(bindingComponent, root, 0, (ImageView) bindings[3], (View) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[0]);

		// rootLayout here is the superclass field set from the arguments above. Its mapping tag is
		// cleared before setRootTag runs.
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
			// Holding the lock means a flag written on another thread is seen here.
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
	// layout view ids and their binding indices
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot numbers must stay unique and below the count of 4 passed to mapBindings.
		sViewsWithIds.put(2131362101, 1);
		sViewsWithIds.put(2131362126, 2);
		sViewsWithIds.put(2131362042, 3);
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

/*
 * Binds a two-view card layout. mapBindings collects the root and one id-matched view into an
 * array, and the private constructor casts them and passes them on to ImageCardBaseBinding. With
 * no variables, the dirty flag is the only state: it goes to 1 on invalidation and back to 0 when
 * the bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageCardBinding extends ImageCardBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
		// Two slots: the root at 0 and the view whose id maps to 1 in the table below.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 becomes imageView and slot 0 becomes rootLayout, matching the base constructor's
		// parameter order.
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
		// The flag is set inside the lock and the rebind is requested after the lock is released.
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
	// layout view ids and their binding indices
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// A view with this id under the root lands in slot 1, and the constructor casts it to
		// ImageView.
		sViewsWithIds.put(2131362480, 1);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables, so any id and value are ignored and true is still
		// returned.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

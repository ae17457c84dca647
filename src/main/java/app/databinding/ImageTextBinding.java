/*
 * Binds a four-view layout through AvatarPairBaseBinding. The superclass receives two image views
 * and a text view. This class keeps the root ConstraintLayout itself in a private field, because
 * the superclass constructor does not take it. The only state is the dirty flag, which
 * invalidateAll sets and executeBindings clears, since the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextBinding extends AvatarPairBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	/**
	 * Slot 0 of the mapped array is the root view.
	 */
	private final ConstraintLayout rootLayout;

	public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
		// Four slots: the root plus ids mapped to 1, 2 and 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 1 and 2 are both AppCompatImageView and slot 3 is the TextView; swapping the two
		// image slots would silently swap which view each superclass field refers to.
		super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (TextView) bindings[3]);

		// Assigned after super() returns, because a subclass field can't be set before the
		// superclass constructor finishes.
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
	// layout view ids and their binding indices
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 uses the same id as the image in ImageCardBinding and ImageOnlyBinding.
		sViewsWithIds.put(2131362480, 1);
		sViewsWithIds.put(2131362530, 2);
		sViewsWithIds.put(2131363189, 3);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is accepted and ignored, since there is nothing to bind.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

/**
 * Six slots. Slot 0 is the outer root, held privately. Slot 3 is a different ConstraintLayout
 * that fills the base's public rootLayout.
 */
public class LinearHeaderBinding extends LinearHeaderBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	private final ConstraintLayout rootLayout;

	public LinearHeaderBinding(DataBindingComponent bindingComponent, View root) {
		// 6 covers slot 0 and indices 1 to 5 from the table below.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private LinearHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[1], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[3], (ImageView) bindings[4], (View) bindings[5]);

		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the tag of the outer root at slot 0, not of the base's rootLayout.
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
		sViewsWithIds.put(2131362147, 1);
		sViewsWithIds.put(2131362504, 2);
		sViewsWithIds.put(2131362924, 3);
		// The drawing cell's picture and its unselected shade (DrawingAdapter).
		sViewsWithIds.put(R.id.imageDrawing, 4);
		sViewsWithIds.put(R.id.shadow, 5);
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

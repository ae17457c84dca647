/*
 * Binds a note card layout of ten views. mapBindings collects the root and nine id-matched views
 * into an array, and the private constructor casts and reorders them to fit NoteCardBaseBinding.
 * No variables or observed fields exist, so the dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state this class keeps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class NoteCardBinding extends NoteCardBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public NoteCardBinding(DataBindingComponent bindingComponent, View root) {
		// Ten slots: the root at 0 and ids mapped to 1 through 9.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private NoteCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Reorders slots to fit the base parameters: rootLayout gets 5, cardView 1,
		// linearContainer 0, progressBar 9, labelOne 3, labelTwo 6, labelThree 8, labelFour 7,
		// labelFive 4 and iconView 2. Each label therefore takes the slot listed here, not the one
		// its position in the list would suggest.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (MaterialCardView) bindings[1], (LinearLayout) bindings[0], (ProgressBar) bindings[9], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[4], (ImageView) bindings[2]);

		// linearContainer holds slot 0, the outer root, so its mapping tag is cleared before
		// setRootTag.
		this.linearContainer.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any earlier value is overwritten, so repeated calls just leave the flag at 1 and
			// request another rebind.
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
			// There are no expressions, so no view is updated here.
			this.dirtyFlags = 0L;
		}
	}

	// dirty flag
	private long dirtyFlags = -1L;
	// layout view ids and their binding indices
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Each put pairs a view id with the slot the constructor reads; a slot that no view fills
		// stays null, and the cast in the constructor passes that null through.
		sViewsWithIds.put(2131362145, 1);
		sViewsWithIds.put(2131363207, 2);
		sViewsWithIds.put(2131363049, 3);
		sViewsWithIds.put(2131363134, 4);
		sViewsWithIds.put(2131362130, 5);
		sViewsWithIds.put(2131363087, 6);
		sViewsWithIds.put(2131363130, 7);
		sViewsWithIds.put(2131363093, 8);
		sViewsWithIds.put(2131362815, 9);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so field changes never mark this binding dirty.
		return false;
	}
}

/*
 * Binds a sign-in form of five views through SigningFormBaseBinding. The public constructor
 * collects the root and four id-matched views, and the private constructor casts them into the two
 * custom buttons, the SigningFields view, a LinearLayout and a TextView. No data is bound: the
 * dirty flag set by invalidateAll and cleared by executeBindings is the class's only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.NoteItButton;
import me.valnerix.noteit.presentation.component.SigningFields;

public class SigningFormBinding extends SigningFormBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public SigningFormBinding(DataBindingComponent bindingComponent, View root) {
		// Five slots: the root at 0 and ids mapped to 1 through 4.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private SigningFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes the buttons from slots 3 and 4, the fields view from 1, the root LinearLayout
		// from 0 and the text view from 2. The two buttons share a type, so swapping their slots
		// would not fail, but would swap which field each button fills.
		super(bindingComponent, root, 0, (NoteItButton) bindings[3], (NoteItButton) bindings[4], (SigningFields) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);

		// buttonsLayout is a superclass field set from the arguments above; its mapping tag is
		// cleared before the root is linked to this binding.
		this.buttonsLayout.setTag(null);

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
			// A value of -1L or 1L both count as pending; only executeBindings sets it back to 0.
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
		// Slots 3 and 4 use neighbouring ids and both become NoteItButton views; slot 1 must be a
		// SigningFields view.
		sViewsWithIds.put(2131362349, 1);
		sViewsWithIds.put(2131363112, 2);
		sViewsWithIds.put(2131362110, 3);
		sViewsWithIds.put(2131362111, 4);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so this always reports no change.
		return false;
	}
}

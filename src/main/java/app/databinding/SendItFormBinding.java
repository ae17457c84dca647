/*
 * Binds a message-compose form of eight views through ComposeMessageBaseBinding. mapBindings fills
 * the root slot and seven id-matched slots, and the private constructor casts each slot to the
 * type the superclass expects, including the custom SendItButton. Nothing is data-bound, so the
 * dirty flag only records whether a rebind was requested since executeBindings last cleared it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SendItButton;

public class SendItFormBinding extends ComposeMessageBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	public SendItFormBinding(DataBindingComponent bindingComponent, View root) {
		// Eight slots: the root at 0 and ids mapped to 1 through 7.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private SendItFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order: the button from slot 7, the edit texts from slots 4 and 6, the linear
		// layouts from slots 3 and 5, the root ConstraintLayout from 0, the scroll view from 1 and
		// the text view from 2. Each edit text shares its position in the list with a linear
		// layout, so a change to one pair should be mirrored in the other.
		super(bindingComponent, root, 0, (SendItButton) bindings[7], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (ConstraintLayout) bindings[0], (NestedScrollView) bindings[1], (TextView) bindings[2]);

		// rootLayout is the superclass field filled from the arguments above; its mapping tag is
		// cleared before setRootTag.
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting the flag under the lock keeps it consistent with hasPendingBindings and
			// executeBindings on other threads.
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
		// Ids and slots must match the casts in the constructor; for example, the id mapped to 7
		// must be a SendItButton, or construction throws ClassCastException.
		sViewsWithIds.put(2131362897, 1);
		sViewsWithIds.put(2131363215, 2);
		sViewsWithIds.put(2131362626, 3);
		sViewsWithIds.put(2131362342, 4);
		sViewsWithIds.put(2131362627, 5);
		sViewsWithIds.put(2131362343, 6);
		sViewsWithIds.put(2131362095, 7);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable is ignored, since the layout declares none.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

/*
 * Binds a card layout's ConstraintLayout root and four views with IDs into the typed fields of
 * CardDetailBinding by casting slots of the array that mapBindings builds. The layout has no
 * variables or observed fields, so the binding lifecycle reduces to one dirty flag: the
 * constructor sets it through invalidateAll, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardDetailBindingImpl extends CardDetailBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Each key is a view ID and each value is the slot that view takes in the bindings array;
		// slot 0 is left for the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131362147, 1);
		sViewsWithIds.put(2131362540, 2);
		sViewsWithIds.put(2131363135, 3);
		sViewsWithIds.put(2131363099, 4);
	}
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1;
	public CardDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private CardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Title comes from slot 4 and subtitle from slot 3, because arguments follow the parent
		// constructor's parameter order, not the slot order.
		super(bindingComponent, root, 0
				, (CardView) bindings[1]
				, (ImageView) bindings[2]
				, (TextView) bindings[4]
				, (TextView) bindings[3]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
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

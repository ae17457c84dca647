/*
 * Builds the detail-screen binding from a mapped view tree. Ten ID-mapped views and the
 * LinearLayout root are cast and handed to the DetailsBinding constructor, which keeps the typed
 * references. The class has no private root field. After construction it clears the headerLayout
 * tag, stores itself on the root and schedules a rebind, whose executeBindings only resets the
 * dirty flag.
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

public class ItemDetailBindingImpl extends DetailsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131362260, 1);
		sViewsWithIds.put(2131363210, 2);
		sViewsWithIds.put(2131362515, 3);
		sViewsWithIds.put(2131362220, 4);
		sViewsWithIds.put(2131363209, 5);
		sViewsWithIds.put(2131362559, 6);
		sViewsWithIds.put(2131362235, 7);
		sViewsWithIds.put(2131363133, 8);
		sViewsWithIds.put(2131362524, 9);
		sViewsWithIds.put(2131362815, 10);
	}
	private long mDirtyFlags = -1;
	public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Size 11 leaves slot 0 for the root and slots 1 to 10 for the keys in sViewsWithIds. An
		// ID added there needs a larger size here and a matching cast below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order follows the superclass constructor, not the slot order, so the root from
		// slot 0 is passed last, cast to LinearLayout.
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[4]
				, (ConstraintLayout) bindings[7]
				, (ConstraintLayout) bindings[1]
				, (ImageView) bindings[3]
				, (ImageView) bindings[9]
				, (ImageView) bindings[6]
				, (ProgressBar) bindings[10]
				, (TextView) bindings[8]
				, (TextView) bindings[5]
				, (TextView) bindings[2]
				, (LinearLayout) bindings[0]
		);
		this.headerLayout.setTag(null);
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

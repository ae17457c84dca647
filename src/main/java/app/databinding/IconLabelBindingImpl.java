/*
 * Connects a layout's LinearLayout root, icon and label to IconLabelBinding by mapping view IDs to
 * array slots and casting each slot. No variables exist, so rebinding only moves mDirtyFlags
 * between 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconLabelBindingImpl extends IconLabelBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131362480, 1);
		sViewsWithIds.put(2131363078, 2);
	}
	private final LinearLayout rootLayout;
	/**
	 * Starts at -1 with all bits set, so a rebind counts as pending even before the constructor's
	 * invalidateAll narrows the flag to 1.
	 */
	private long mDirtyFlags = -1;
	public IconLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Size 3 covers the root in slot 0 and the two ID-mapped views in slots 1 and 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private IconLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ImageView) bindings[1]
				, (TextView) bindings[2]
		);
		this.rootLayout = (LinearLayout) bindings[0];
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

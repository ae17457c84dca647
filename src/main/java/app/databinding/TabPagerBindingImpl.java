/*
 * Builds a tab-and-pager binding. Five view IDs map to slots 1 to 5 and the ConstraintLayout root
 * sits in slot 0; all six are passed to TabsBinding, including a GlowButton, a TabLayout and a
 * ViewPager2. The binding holds no variables, so after the constructor's invalidateAll schedules a
 * rebind, executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.valnerix.noteit.presentation.component.GlowButton;

public class TabPagerBindingImpl extends TabsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363079, 1);
		sViewsWithIds.put(2131363238, 2);
		sViewsWithIds.put(2131362993, 3);
		sViewsWithIds.put(2131362080, 4);
		sViewsWithIds.put(2131362122, 5);
	}
	private long mDirtyFlags = -1;
	public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order: the GlowButton from slot 4 comes first,
		// and the root from slot 0 is passed third.
		super(bindingComponent, root, 0
				, (GlowButton) bindings[4]
				, (TextView) bindings[5]
				, (ConstraintLayout) bindings[0]
				, (TabLayout) bindings[3]
				, (TextView) bindings[1]
				, (ViewPager2) bindings[2]
		);
		this.contentLayout.setTag(null);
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
		// Accepts every variable ID and drops the value, so setting a variable changes no state
		// and requests no rebind.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

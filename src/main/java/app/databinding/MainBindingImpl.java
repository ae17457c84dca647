/*
 * Builds the main-screen binding by mapping fifteen view IDs to slots 1 to 15 of a sixteen-element
 * array, with the root in slot 0. It passes those slots to MainBinding in that constructor's
 * parameter order. The root becomes contentLayout, while the field named rootLayout receives slot
 * 12. The binding has no variables, so its only state is the dirty flag.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class MainBindingImpl extends MainBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Trace: this ID maps to slot 1, which the constructor passes as bottomBar. The icon IDs
		// map to slots 5 to 8 and 3, so icon1 comes from slot 6, icon3 from slot 5 and icon5 from
		// slot 3.
		sViewsWithIds.put(2131362631, 1);
		sViewsWithIds.put(2131363207, 2);
		sViewsWithIds.put(2131362515, 3);
		sViewsWithIds.put(2131363099, 4);
		sViewsWithIds.put(2131362448, 5);
		sViewsWithIds.put(2131362446, 6);
		sViewsWithIds.put(2131362447, 7);
		sViewsWithIds.put(2131362487, 8);
		sViewsWithIds.put(2131363239, 9);
		sViewsWithIds.put(2131363238, 10);
		sViewsWithIds.put(2131362993, 11);
		sViewsWithIds.put(2131362064, 12);
		sViewsWithIds.put(2131363118, 13);
		sViewsWithIds.put(2131363092, 14);
		sViewsWithIds.put(2131362830, 15);
	}
	private long mDirtyFlags = -1;
	public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[12]
				, (ImageView) bindings[6]
				, (ImageView) bindings[7]
				, (ImageView) bindings[5]
				, (ImageView) bindings[8]
				, (ImageView) bindings[3]
				, (LinearLayout) bindings[1]
				, (ConstraintLayout) bindings[0]
				, (ProgressBar) bindings[15]
				, (TabLayout) bindings[11]
				, (TextView) bindings[14]
				, (TextView) bindings[4]
				, (TextView) bindings[13]
				, (TextView) bindings[2]
				, (ViewPager2) bindings[10]
				, (ViewPager2) bindings[9]
		);
		// ContentLayout is the root from slot 0, so this clears the root tag that mapBindings
		// consumed during mapping.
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
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

/*
 * Builds a card section that embeds an included item_theme layout as a nested binding. The static
 * tables place that include in slot 2, under the view in slot 1, and map seven ids to slots 3 to
 * 9. The constructor casts the ten slots into CardContentBinding, registers the nested binding as
 * contained, and looks up three more views by id. Rebinding, pending checks and invalidation each
 * cover both this binding and the nested one.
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

import me.valnerix.noteit.R;

public class ThemeSectionBinding extends CardContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView1;
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        // Slot 1 is the view that holds the include. Its item_theme binding is placed in slot 2,
        // which the constructor casts to CardIconsBinding.
        includedLayouts.setIncludes(1, new String[]{"item_theme"}, new int[]{2}, new int[]{R.layout.item_theme});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.button, 3);
        sparseIntArray.put(R.id.media, 4);
        sparseIntArray.put(R.id.action0, 5);
        sparseIntArray.put(R.id.card, 6);
        sparseIntArray.put(R.id.image1, 7);
        sparseIntArray.put(R.id.label, 8);
        sparseIntArray.put(R.id.label0, 9);
    }

    public ThemeSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ThemeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the root ConstraintLayout and slot 2 as the nested binding. The
        // other slots follow no positional order, for example slot 5 comes first.
        super(bindingComponent, root, 1, (ImageView) bindings[5], (ConstraintLayout) bindings[7], (CardView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[9], (CardIconsBinding) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Links the nested binding to this one, so its rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.cardIcons);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mboundView1 = constraintLayout;
        constraintLayout.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // These lookups run after setRootTag, and each leaves its field null when the tree has no
        // view with that id.
        this.btnSelect = root.findViewById(R.id.btnSelect);
        this.imageButton = root.findViewById(R.id.imageButton);
        this.btnDown = root.findViewById(R.id.btnDown);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the nested binding's pending work after clearing this flag, so one pass updates
        // both.
        ViewDataBinding.executeBindingsOn(this.cardIcons);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this flag or the nested binding has work.
        return this.cardIcons.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending. The nested binding is invalidated before this
            // binding's rebind is requested.
            this.mDirtyFlags = 2L;
        }
        this.cardIcons.invalidateAll();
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

/*
 * Binds a detail screen with twenty slots. mapBindings fills slots 1 to 19 from the id table and
 * slot 0 with a ConstraintLayout, which this class keeps privately. Nineteen views go to
 * VideoNoteBinding by position, among them a card, a video view, a spinner and two progress bars.
 * After the root's tag is cleared and this binding is attached to the view, invalidateAll marks it
 * dirty. The executeBindings that follows only resets the flag, as no variables or observable
 * fields are declared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class NoteDetailBinding extends VideoNoteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nineteen ids map to slots 1 to 19, each slot used once. A further view would need slot 20,
     * and the size passed to mapBindings would have to grow to match.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363060, 1);
        sViewsWithIds.put(2131362208, 2);
        sViewsWithIds.put(2131362729, 3);
        sViewsWithIds.put(2131363144, 4);
        sViewsWithIds.put(2131362728, 5);
        sViewsWithIds.put(2131362147, 6);
        sViewsWithIds.put(2131362503, 7);
        sViewsWithIds.put(2131362730, 8);
        sViewsWithIds.put(2131363103, 9);
        sViewsWithIds.put(2131362045, 10);
        sViewsWithIds.put(2131363214, 11);
        sViewsWithIds.put(2131362209, 12);
        sViewsWithIds.put(2131362250, 13);
        sViewsWithIds.put(2131363179, 14);
        sViewsWithIds.put(2131362927, 15);
        sViewsWithIds.put(2131362825, 16);
        sViewsWithIds.put(2131362001, 17);
        sViewsWithIds.put(2131362633, 18);
        sViewsWithIds.put(2131362815, 19);
    }

    /**
     * Kept here because the parent constructor takes no slot-0 argument.
     */
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public NoteDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // 20 covers slot 0 and slots 1 to 19.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }
    private NoteDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: slot 17, a RecyclerView,
        // comes first and slot 11, a TextView, comes last. Five arguments are ConstraintLayouts,
        // three are ImageViews and four are TextViews, so swapping two of the same type compiles
        // unnoticed.
        super(bindingComponent, view, 0, (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (me.valnerix.noteit.presentation.component.NoteitVideoView) bindings[8]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The cast above throws ClassCastException if slot 0 is not a ConstraintLayout, so this
        // line only runs with a valid root.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last so that requestRebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id and value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since zero local fields were registered with the parent.
        return false;
    }
}

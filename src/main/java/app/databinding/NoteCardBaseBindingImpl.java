/*
 * Concrete binding for note_card_base with no bound expressions. Twelve ids map to slots 1 to 12,
 * and mapBindings fills a thirteen-slot array. The private constructor passes ten slots up to
 * NoteCardBaseBinding in that class's parameter order, then sets the three remaining views on
 * inherited fields. The dirty flag only reports whether executeBindings still has to run.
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

import me.valnerix.noteit.R;

/** Binding of note_card_base (the repair sheet): views in layout order, the root LinearLayout as linearContainer. */
public class NoteCardBaseBindingImpl extends NoteCardBaseBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.id_7f0a0161, 1);
        viewsWithIds.put(R.id.id_7f0a0587, 2);
        viewsWithIds.put(R.id.id_7f0a04e9, 3);
        viewsWithIds.put(R.id.id_7f0a053e, 4);
        viewsWithIds.put(R.id.id_7f0a0152, 5);
        viewsWithIds.put(R.id.id_7f0a050f, 6);
        viewsWithIds.put(R.id.id_7f0a053a, 7);
        viewsWithIds.put(R.id.id_7f0a0515, 8);
        viewsWithIds.put(R.id.id_7f0a03ff, 9);
        viewsWithIds.put(R.id.button, 10);
        viewsWithIds.put(R.id.txtCredits, 11);
        viewsWithIds.put(R.id.txtLeft, 12);
    }

    private long dirtyFlags = -1;

    public NoteCardBaseBindingImpl(DataBindingComponent component, View root) {
        // 13 is root slot 0 plus the twelve table entries; no included layouts are passed.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, viewsWithIds));
    }

    private NoteCardBaseBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order (slot 5 first, slot 0
        // third), so a moved table entry must be matched here by hand.
        super(component, root, 0, (ConstraintLayout) bindings[5], (MaterialCardView) bindings[1], (LinearLayout) bindings[0],
                (ProgressBar) bindings[9], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[2]);
        // These three are assigned after super, so the parent's fields for them can't be final,
        // and they are still null while the parent constructor runs.
        button = (TextView) bindings[10];
        txtCredits = (TextView) bindings[11];
        txtLeft = (TextView) bindings[12];
        linearContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not handled and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

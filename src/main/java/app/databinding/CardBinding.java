/*
 * Connects the card layout's views to typed fields. The static table assigns each view id a slot,
 * and mapBindings fills a ten-slot array from the root. The private constructor casts those slots
 * into the base class fields, fills two more fields by id lookup, and tags the root with this
 * binding. The dirty flag only records whether a rebind is pending. executeBindings clears it
 * without changing any view, and no variables or observable fields are tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class CardBinding extends CardBindingBase {

    /**
     * No included layouts, so mapBindings walks only the views of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings already reports true before the
     * constructor's invalidateAll sets the flag to 1.
     */
    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Each slot here must match an index that the private constructor casts. A view whose id
        // is missing from this table stays null in the array.
        viewsWithIds.put(2131362145, 1);
        viewsWithIds.put(2131363207, 2);
        viewsWithIds.put(2131363099, 3);
        viewsWithIds.put(2131362779, 4);
        viewsWithIds.put(2131363094, 5);
        viewsWithIds.put(2131363095, 6);
        viewsWithIds.put(2131362130, 7);
        viewsWithIds.put(2131363087, 8);
        viewsWithIds.put(2131362493, 9);
    }

    public CardBinding(DataBindingComponent component, View root) {
        // The 10 is one more than the largest slot in the table (9). Slot 0 holds the root, which
        // mapBindings finds by its layout tag, not by an id.
        this(component, root, mapBindings(component, root, 10, includes, viewsWithIds));
    }

    private CardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ConstraintLayout) bindings[7]
                , (MaterialCardView) bindings[1]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );

        // initialize components
        firstRow.setTag(null);
        // These two base fields are not constructor parameters, so they are set here after super
        // returns. findViewById yields null when no view under root carries the id.
        button = root.findViewById(me.valnerix.noteit.R.id.button);
        parentCurrentStreak = root.findViewById(me.valnerix.noteit.R.id.parentCurrentStreak);

        // tag the root view, then schedule the initial binding
        setRootTag(root);
        // Sets the flag to 1 and asks the runtime to schedule a rebind, which ends up in
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is all a rebind does here, so hasPendingBindings
            // turns false once it has run.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and does not keep the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }
}

/*
 * Holds public final references to ten views of one layout so callers can reach them directly. A
 * subclass finds the views and passes them to the constructor, which stores each one into the
 * field of the same name. The first three constructor arguments go unchanged to ViewDataBinding.
 * No field is reassigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractNoteListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;

    /**
     * Views are matched by position, not by type. Swapping two views of the same type still
     * compiles and puts each into the other's field. The pairs at risk are the two ImageViews, the
     * two ProgressBars, the two ConstraintLayouts and the three TextViews. ListHeaderBinding, for
     * instance, passes slot 9 as progressBar and slot 4 as loadingBar.
     */
    protected AbstractNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, ImageView iconFirst, ImageView iconSecond, ConstraintLayout actionLayout
        , ProgressBar progressBar, ProgressBar loadingBar, RecyclerView recyclerList, TextView titleText
        , TextView subtitleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.actionLayout = actionLayout;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

}

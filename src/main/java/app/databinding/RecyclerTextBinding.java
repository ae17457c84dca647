/*
 * Gives a subclass's binding two RecyclerView fields and four TextView fields, all final and set
 * once from the constructor, so screen code reaches these views directly after inflation; there is
 * no rebinding logic here.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public abstract class RecyclerTextBinding extends ViewDataBinding {


    @NonNull
    public final androidx.recyclerview.widget.RecyclerView firstList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondList;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView actionView;

    /**
     * The order is fixed: lists first, then title, subtitle, detail and action. A subclass that
     * swaps two text slots still compiles because they share a type, but the fields then refer to
     * different views.
     */
    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView firstList, androidx.recyclerview.widget.RecyclerView secondList, android.widget.TextView titleView, android.widget.TextView subtitleView, android.widget.TextView detailView, android.widget.TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstList = firstList;
        this.secondList = secondList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionView = actionView;
    }

}

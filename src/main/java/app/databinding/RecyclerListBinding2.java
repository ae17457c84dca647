/*
 * Holds a list screen's recycler view, an image and a label, each assigned once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final AppCompatImageView imageBack;
    public final TextView label;

    /**
     * The icon argument is stored as imageBack; the other two arguments keep their names.
     */
    protected RecyclerListBinding2(Object bindingComponent, View root, int viewCount, RecyclerView recyclerView, AppCompatImageView icon, TextView label) {
        super(bindingComponent, root, viewCount);
        this.recyclerView = recyclerView;
        this.imageBack = icon;
        this.label = label;
    }
}

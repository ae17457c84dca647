package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds five views, each set once in the constructor.
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    public final ImageView icon;
    public final ConstraintLayout container;
    public final AppCompatEditText input;
    public final ProgressBar progress;
    public final TextView label;

    /**
     * Arguments bind by position, so subclasses rely on this order.
     */
    protected SearchBarBinding(Object bindingComponent, View root, int viewCount, ImageView icon, ConstraintLayout container, AppCompatEditText input, ProgressBar progress, TextView label) {
        super(bindingComponent, root, viewCount);
        this.icon = icon;
        this.container = container;
        this.input = input;
        this.progress = progress;
        this.label = label;
    }
}

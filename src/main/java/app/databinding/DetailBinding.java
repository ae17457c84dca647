package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the detail layout's views. In DetailBindingImpl the layout root is buttons, not
 * rootLayout.
 */
public abstract class DetailBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout content;
    public final ImageView image;
    public final LinearLayout buttons;
    public final ProgressBar progress;
    public final TextView title;
    public final TextView subtitle;
    public final TextView body;
    public final TextView footer;

    /** The Diamond repair sheet's views; the layout's own ids, looked up by the implementation. */
    public TextView txtStreakInfo;
    public TextView txtDescription;
    public TextView txtStreakInfoSecondary;
    public LinearLayout layoutContent;
    public TextView btnBuy;
    public TextView txtHint;
    public TextView btnSeeMore;
    public ProgressBar progressBarButton;
    public ImageView imageDiamond;

    /**
     * Arguments bind by position; the four TextViews share a type, so a swap compiles but
     * misroutes text.
     */
    protected DetailBinding(Object bindingComponent, View root, int viewCount, ConstraintLayout rootLayout, ConstraintLayout content, ImageView image, LinearLayout buttons, ProgressBar progress, TextView title, TextView subtitle, TextView body, TextView footer) {
        super(bindingComponent, root, viewCount);
        this.rootLayout = rootLayout;
        this.content = content;
        this.image = image;
        this.buttons = buttons;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.footer = footer;
    }

    /** Names the diamond sheets read: the buy button, the container the bounces act on, the hint and the see-more link. */
    public ConstraintLayout getBtnBuy() { return content; }
    public LinearLayout getLayoutContainer() { return buttons; }
    public TextView getTxtHint() { return footer; }
    public TextView getBtnSeeMore() { return body; }
}

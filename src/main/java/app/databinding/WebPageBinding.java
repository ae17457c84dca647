package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Type-safe view binder for a web page layout.
 * @see #inflateInternal(LayoutInflater, Object)
 * @see #inflate(LayoutInflater)
 */
public abstract class WebPageBinding extends ViewDataBinding {

    public final AppCompatImageView backButton;
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final WebView webView;

    /**
     * Four views bind by position, with rootLayout second.
     */
    protected WebPageBinding(Object bindingComponent, View root, int viewCount, AppCompatImageView backButton, ConstraintLayout rootLayout, TextView title, WebView webView) {
        super(bindingComponent, root, viewCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.title = title;
        this.webView = webView;
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater.
     * @param bindingComponent The bindings to use, or null to use default bindings.
     * @return Non null {@link WebPageBinding} for the inflated hierarchy.
     */
    public static WebPageBinding inflateInternal(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent and no attaching. The caller must add the root to a container, and as with
        // LayoutInflater and a null parent, the root's own layout size parameters are not applied.
        return (WebPageBinding) ViewDataBinding.inflateInternal(inflater, 2131558430, null, false, bindingComponent);
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater The LayoutInflater.
     * @return Non null {@link WebPageBinding} for the inflated hierarchy.
     */
    public static WebPageBinding inflate(LayoutInflater inflater) {
        Object component = DataBindingUtil.getDefaultComponent();
        // A null component selects the default bindings.
        return inflateInternal(inflater, component);
    }
}

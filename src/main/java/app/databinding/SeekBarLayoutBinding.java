package app.databinding;

import android.view.View;

/**
 * Exposes the four views of the seek-bar layout. Instances come from the static inflate methods.
 */
public abstract class SeekBarLayoutBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.TextView titleView;
    public final android.widget.SeekBar seekBar;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView valueView;

    protected SeekBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleView
        , android.widget.SeekBar seekBar, android.widget.ImageView iconView, android.widget.TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.seekBar = seekBar;
        this.iconView = iconView;
        this.valueView = valueView;
    }

    public static SeekBarLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the layout is inflated with the default component
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component may be null, as the three-argument form may pass it. With attachToRoot true the
     * inflated view is added to root.
     */
    public static SeekBarLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<SeekBarLayoutBinding>inflateInternal(inflater, 2131558481, root, attachToRoot, component);
    }

}

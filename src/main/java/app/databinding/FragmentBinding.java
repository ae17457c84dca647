/*
 * Abstract binding base that stores one FragmentContainerView as a public final field and passes
 * its other constructor arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBinding extends ViewDataBinding{

    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    protected FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView fragmentContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

}

/*
 * Base type for a header layout of five views: a toolbar container, an icon, a ConstraintLayout, a
 * drawing image and a shade view. LinearHeaderBinding fills these from its slots 1 to 5 and keeps
 * the outer root separately. The static inflate methods hand the layout resource to the library,
 * which builds the concrete binding and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LinearHeaderBaseBinding extends ViewDataBinding {

	public final LinearLayoutCompat toolbarView;
	public final AppCompatImageView iconView;
	/**
	 * LinearHeaderBinding fills this from slot 3, an inner ConstraintLayout, not the outer root in
	 * slot 0.
	 */
	public final ConstraintLayout rootLayout;
	public final ImageView imageDrawing;
	public final View shadow;

	/**
	 * The argument order must match what LinearHeaderBinding passes: slots 1, 2, 3, 4 and 5 in
	 * turn.
	 */
	protected LinearHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat toolbarView, AppCompatImageView iconView, ConstraintLayout rootLayout, ImageView imageDrawing, View shadow) {

		super(bindingComponent, root, localFieldCount);

		this.toolbarView = toolbarView;
		this.iconView = iconView;
		this.rootLayout = rootLayout;
		this.imageDrawing = imageDrawing;
		this.shadow = shadow;
	}
	// static inflate methods
	public static LinearHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {

		// Uses the library's default binding component, then delegates to the four-argument
		// overload.
		return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	public static LinearHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {

		// inflateInternal inflates the given layout resource under root, attaching it only when
		// attachToParent is true, and returns the binding the library creates for that layout.
		return ViewDataBinding.inflateInternal(inflater, 2131558586, root, attachToParent, bindingComponent);
	}
}

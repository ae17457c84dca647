/*
 * Holds the title, icon and subtitle views of a list-item layout, with one extra field pointing at
 * the same TextView as the title. The static inflate helpers create the binding for this layout
 * resource through the runtime and cast it to this base type. The concrete class returned is
 * whichever one the runtime maps to the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBindingBase extends ViewDataBinding {

	// views
	public final TextView titleText;
	public final AppCompatImageView iconImage;
	public final TextView subtitleText;
	/** The FAQ answer: the view bound as titleText (the question is subtitleText). */
	public final TextView faqAnswer;

	/**
	 * The subclass passes slot 3 as titleText, slot 1 as iconImage and slot 2 as subtitleText.
	 */
	protected TitleItemBindingBase(Object bindingComponent, View root, int localFieldCount
			, TextView titleText, AppCompatImageView iconImage, TextView subtitleText) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.iconImage = iconImage;
		this.subtitleText = subtitleText;
		// faqAnswer and titleText hold the same object, so setting text on one replaces the text
		// read from the other.
		this.faqAnswer = titleText;
	}

	/**
	 * utility methods
	 */
	public static TitleItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Passes the runtime's default component, which is null when none has been registered.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static TitleItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		// Throws ClassCastException if the binding created for this layout id is not a
		// TitleItemBindingBase. With attachToRoot false, the caller adds the returned root to a
		// parent.
		return (TitleItemBindingBase) inflateInternal(inflater, 2131558587, root, attachToRoot, component);
	}
}

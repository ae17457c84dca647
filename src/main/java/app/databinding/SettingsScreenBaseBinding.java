/*
 * Base type for a settings screen holding twenty-four view references in final fields: eight
 * SettingsItem rows, two sections, a back image, a logo, four progress bars, two switches and six
 * text views. SettingsScreenBinding supplies them through the protected constructor by casting
 * slots from the mapped array. The constructor parameters have generic names and are mapped
 * one-to-one onto the named fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SettingsItem;

public abstract class SettingsScreenBaseBinding extends ViewDataBinding {


	/**
	 * The eight SettingsItem fields are filled from slots 23, 8, 7, 6, 5, 9, 4 and 21, in
	 * declaration order.
	 */
	public final SettingsItem btnDeleteAccount;
	public final SettingsItem btnDrawingRecommendations;
	public final SettingsItem btnFaq;
	public final SettingsItem btnFeedback;
	public final SettingsItem btnInstagram;
	public final SettingsItem btnPrivacyPolicy;
	public final SettingsItem btnRateApp;
	public final SettingsItem btnSignOut;
	public final LinearLayout firstSection;
	public final LinearLayout secondSection;
	public final AppCompatImageView imageBack;
	public final ImageView logoView;
	public final ProgressBar progressBarDelete;
	public final ProgressBar progressBarNewNotes;
	public final ProgressBar progressBarStreakExpiration;
	public final ProgressBar progressSignOut;
	public final SwitchCompat toggleOne;
	public final SwitchCompat toggleTwo;
	public final TextView titleView;
	public final TextView subtitleView;
	public final TextView summaryView;
	public final TextView footerView;
	public final TextView valueView;
	public final TextView hintView;

	/**
	 * Callers must pass views in exactly this order; the parameter names carry no meaning, so
	 * firstItem, for example, becomes btnDeleteAccount.
	 */
	protected SettingsScreenBaseBinding(Object bindingComponent, View root, int localFieldCount, SettingsItem firstItem, SettingsItem secondItem, SettingsItem thirdItem, SettingsItem fourthItem, SettingsItem fifthItem, SettingsItem sixthItem, SettingsItem seventhItem, SettingsItem eighthItem, LinearLayout firstSection, LinearLayout secondSection, AppCompatImageView iconView, ImageView logoView, ProgressBar progressOne, ProgressBar progressTwo, ProgressBar progressThree, ProgressBar progressFour, SwitchCompat toggleOne, SwitchCompat toggleTwo, TextView titleView, TextView subtitleView, TextView summaryView, TextView footerView, TextView valueView, TextView hintView) {

		super(bindingComponent, root, localFieldCount);

		// Each assignment pairs a positional parameter with its named field, so the field a view
		// reaches depends only on its argument position.
		this.btnDeleteAccount = firstItem;
		this.btnDrawingRecommendations = secondItem;
		this.btnFaq = thirdItem;
		this.btnFeedback = fourthItem;
		this.btnInstagram = fifthItem;
		this.btnPrivacyPolicy = sixthItem;
		this.btnRateApp = seventhItem;
		this.btnSignOut = eighthItem;
		this.firstSection = firstSection;
		this.secondSection = secondSection;
		// The parameter named iconView is stored as imageBack.
		this.imageBack = iconView;
		this.logoView = logoView;
		// progressOne through progressFour become the delete, new-notes, streak-expiration and
		// sign-out progress bars, in that order.
		this.progressBarDelete = progressOne;
		this.progressBarNewNotes = progressTwo;
		this.progressBarStreakExpiration = progressThree;
		this.progressSignOut = progressFour;
		// The switches keep their parameter names; SettingsScreenBinding fills them from slots 16
		// and 20.
		this.toggleOne = toggleOne;
		this.toggleTwo = toggleTwo;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.summaryView = summaryView;
		this.footerView = footerView;
		this.valueView = valueView;
		this.hintView = hintView;
	}
}

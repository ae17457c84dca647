/*
 * Holds references to the video card layout's views: images, nested containers, a video view, two
 * progress bars, text fields and a spacer. Each field is final and is copied once from the
 * constructor argument of the same name. The constructor requires the subclass to supply the views
 * in this fixed order, with no lookup of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import me.valnerix.noteit.presentation.component.NoteitVideoView;

public abstract class VideoCardBindingBase extends ViewDataBinding {

	// views
	public final ImageView coverImage;
	public final ImageView thumbnailImage;
	public final ImageView iconImage;
	public final ConstraintLayout mainLayout;
	public final MaterialCardView cardView;
	public final ConstraintLayout topLayout;
	public final ConstraintLayout middleLayout;
	public final ConstraintLayout bottomLayout;
	public final ImageView playIcon;
	public final AppCompatImageView moreButton;
	public final ImageView shareIcon;
	public final ConstraintLayout videoContainer;
	/**
	 * The only custom view type among these fields. Playback control is left to that class and to
	 * callers.
	 */
	public final NoteitVideoView videoView;
	public final ConstraintLayout controlsLayout;
	public final ConstraintLayout infoLayout;
	/**
	 * loadingBar and progressBar are two separate ProgressBar views. The subclass fills them from
	 * slots 23 and 17.
	 */
	public final ProgressBar loadingBar;
	public final ProgressBar progressBar;
	public final ConstraintLayout footerLayout;
	public final LinearLayout tagRow;
	public final TextView titleText;
	public final TextView dateText;
	public final TextView sizeText;
	public final TextView durationText;
	/**
	 * A plain View, the last constructor argument, filled from slot 1.
	 */
	public final View spacerView;

	/**
	 * Argument order must match the subclass casts exactly. Several runs of same-typed parameters,
	 * such as the seven ConstraintLayouts and the four TextViews, compile in any order but bind
	 * the wrong views if swapped.
	 */
	protected VideoCardBindingBase(Object bindingComponent, View root, int localFieldCount
			, ImageView coverImage, ImageView thumbnailImage, ImageView iconImage
			, ConstraintLayout mainLayout, MaterialCardView cardView
			, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout
			, ImageView playIcon, AppCompatImageView moreButton, ImageView shareIcon
			, ConstraintLayout videoContainer, NoteitVideoView videoView
			, ConstraintLayout controlsLayout, ConstraintLayout infoLayout
			, ProgressBar loadingBar, ProgressBar progressBar
			, ConstraintLayout footerLayout, LinearLayout tagRow
			, TextView titleText, TextView dateText, TextView sizeText, TextView durationText
			, View spacerView) {
		// Passes the root and the field count to the runtime before any field is assigned.
		super(bindingComponent, root, localFieldCount);
		this.coverImage = coverImage;
		this.thumbnailImage = thumbnailImage;
		this.iconImage = iconImage;
		this.mainLayout = mainLayout;
		this.cardView = cardView;
		this.topLayout = topLayout;
		this.middleLayout = middleLayout;
		this.bottomLayout = bottomLayout;
		this.playIcon = playIcon;
		this.moreButton = moreButton;
		this.shareIcon = shareIcon;
		this.videoContainer = videoContainer;
		this.videoView = videoView;
		this.controlsLayout = controlsLayout;
		this.infoLayout = infoLayout;
		this.loadingBar = loadingBar;
		this.progressBar = progressBar;
		this.footerLayout = footerLayout;
		this.tagRow = tagRow;
		this.titleText = titleText;
		this.dateText = dateText;
		this.sizeText = sizeText;
		this.durationText = durationText;
		this.spacerView = spacerView;
	}
}

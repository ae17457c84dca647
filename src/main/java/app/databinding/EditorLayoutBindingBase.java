/*
 * Stores references to the editor layout's views, taken from the 35 view parameters of the
 * constructor after the count argument. The constructor copies each argument into the field of the
 * same name, once, and every field is final. Four getters return existing fields under other names
 * without doing any lookup, so the getter and the field give the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditorLayoutBindingBase extends ViewDataBinding {

	// views
	public final View dividerTop;
	/**
	 * Declared as plain View, so callers must cast this field before using any subclass methods.
	 */
	public final View dividerBottom;
	public final TextView titleText;
	public final ImageView leftIcon;
	public final ImageView rightIcon;
	public final ConstraintLayout headerLayout;
	public final ConstraintLayout bodyLayout;
	public final ConstraintLayout footerLayout;
	public final AppCompatImageView menuButton;
	public final LinearLayout firstRow;
	public final LinearLayout secondRow;
	/**
	 * panelOne through panelThree and actionRow are also exposed through the getters below.
	 */
	public final ConstraintLayout panelOne;
	public final ConstraintLayout panelTwo;
	public final ConstraintLayout panelThree;
	public final LinearLayout actionRow;
	public final LinearLayout toolRow;
	public final LinearLayout statusRow;
	/**
	 * The one editable text input among these views. It is final, so the reference cannot change,
	 * but its text can.
	 */
	public final EditText inputField;
	public final LinearLayout bottomRow;
	public final AppCompatImageView attachButton;
	public final AppCompatImageView sendButton;
	public final ImageView previewImage;
	public final ConstraintLayout contentLayout;
	public final ProgressBar progressBar;
	/**
	 * firstList, secondList and thirdList are only references. No adapter or layout manager is set
	 * in this class.
	 */
	public final RecyclerView firstList;
	public final RecyclerView secondList;
	public final RecyclerView thirdList;
	public final NestedScrollView scrollContainer;
	public final TextView labelOne;
	public final TextView labelTwo;
	public final TextView labelThree;
	public final TextView labelFour;
	public final TextView labelFive;
	public final TextView labelSix;
	public final TextView labelSeven;
	public final TextView labelEight;

	/**
	 * The parameter order must match the subclass's casts one for one. Among the eight trailing
	 * TextViews, any swap compiles but puts text in the wrong place.
	 */
	protected EditorLayoutBindingBase(Object bindingComponent, View root, int localFieldCount
			, View dividerTop, View dividerBottom, TextView titleText
			, ImageView leftIcon, ImageView rightIcon
			, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout
			, AppCompatImageView menuButton
			, LinearLayout firstRow, LinearLayout secondRow
			, ConstraintLayout panelOne, ConstraintLayout panelTwo, ConstraintLayout panelThree
			, LinearLayout actionRow, LinearLayout toolRow, LinearLayout statusRow
			, EditText inputField, LinearLayout bottomRow
			, AppCompatImageView attachButton, AppCompatImageView sendButton
			, ImageView previewImage, ConstraintLayout contentLayout, ProgressBar progressBar
			, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList
			, NestedScrollView scrollContainer
			, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour
			, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight) {
		// Must run before any field is set, as Java requires. The runtime receives the root and
		// the field count here.
		super(bindingComponent, root, localFieldCount);
		this.dividerTop = dividerTop;
		this.dividerBottom = dividerBottom;
		this.titleText = titleText;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.headerLayout = headerLayout;
		this.bodyLayout = bodyLayout;
		this.footerLayout = footerLayout;
		this.menuButton = menuButton;
		this.firstRow = firstRow;
		this.secondRow = secondRow;
		this.panelOne = panelOne;
		this.panelTwo = panelTwo;
		this.panelThree = panelThree;
		this.actionRow = actionRow;
		this.toolRow = toolRow;
		this.statusRow = statusRow;
		this.inputField = inputField;
		this.bottomRow = bottomRow;
		this.attachButton = attachButton;
		this.sendButton = sendButton;
		this.previewImage = previewImage;
		this.contentLayout = contentLayout;
		this.progressBar = progressBar;
		this.firstList = firstList;
		this.secondList = secondList;
		this.thirdList = thirdList;
		this.scrollContainer = scrollContainer;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
		this.labelFive = labelFive;
		this.labelSix = labelSix;
		this.labelSeven = labelSeven;
		this.labelEight = labelEight;
	}

	/** The containers under the names the add-friend screen (AddFriendFragment) uses. */
	public ConstraintLayout getContainerNoPermissionEmptyState() {
		// Returns the same object as panelOne, so changing its visibility through this getter
		// changes panelOne as well.
		return panelOne;
	}

	public ConstraintLayout getContainerEmptyState() {
		// Same object as panelTwo.
		return panelTwo;
	}

	public ConstraintLayout getContainerShare() {
		// Same object as panelThree.
		return panelThree;
	}

	public LinearLayout getContainerHeaderButtons() {
		// Same object as actionRow, a LinearLayout rather than a ConstraintLayout like the other
		// three.
		return actionRow;
	}
}

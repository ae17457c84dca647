/*
 * Abstract binding for the drawing layout that keeps 53 final references. Fifty are views, typed
 * as stock widgets, as CameraX's PreviewView or as custom components, and three are bindings of
 * their own. Unlike the other abstract bindings in these files, it declares no inflate methods, so
 * an instance exists only through a subclass constructor. That constructor must find every view in
 * the inflated tree and pass each one in the exact parameter order. The fields are set once and
 * never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import me.valnerix.component.DrawView;
import me.valnerix.noteit.presentation.component.DrawingBar;
import me.valnerix.noteit.presentation.component.MainDrawingButtons;
import me.valnerix.noteit.presentation.component.VerticalSeekBarKtx;
import me.valnerix.noteit.presentation.component.VideoViewWrapped;
import me.valnerix.noteit.presentation.component.surroundcardview.SurroundImageView;
import me.valnerix.tools.ColorPicker;

/**
 * Abstract binding of R.layout.drawing; DrawingCameraBinding binds it.
 */
public abstract class DrawingBinding extends ViewDataBinding {
  /**
   * The field order matches the constructor's parameter order. Many parameters share a type, such
   * as eleven ImageViews, several ConstraintLayouts and FrameLayouts, and three ProgressBars. A
   * subclass that swaps two of them still compiles but silently binds the wrong view to each name.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView26;

  @NonNull
  public final TextView drawingHint;

  @NonNull
  public final ImageView imageView8;

  /**
   * Typed only as View, so a caller needs a cast before using any method of a more specific view
   * class.
   */
  @NonNull
  public final View view41;

  @NonNull
  public final ColorPicker colorPicker47;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final FrameLayout frameBar;

  @NonNull
  public final FrameLayout frameLayout39;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView36;

  /**
   * CameraX's view for showing a camera preview; it displays nothing until a preview use case is
   * connected to its surface provider.
   */
  @NonNull
  public final PreviewView previewView24;

  @NonNull
  public final CardView cardView15;

  @NonNull
  public final SurroundImageView surroundImageView14;

  @NonNull
  public final ConstraintLayout cameraRoll;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final EditText etDrawingInvisible;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ConstraintLayout statusPanel;

  @NonNull
  public final FrameLayout fontsBar;

  @NonNull
  public final ImageView imageBrushSizeIndicator;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView46;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ConstraintLayout constraintLayout25;

  /**
   * This is a binding, not a view, and its own views are reached through its fields.
   * FragmentEditVideoBindingImpl registers a nested binding like this with setContainedBinding and
   * rebinds it through executeBindingsOn. A subclass of this class needs the same steps for the
   * nested binding's pending work to run.
   */
  @NonNull
  public final ItemCameraRollOverlayBinding cameraRollOverlay;

  @NonNull
  public final ConstraintLayout constraintLayout34;

  @NonNull
  public final FrameLayout cameraToolsContainer;

  @NonNull
  public final FrameLayout drawToolsContainer;

  @NonNull
  public final LinearLayout linearLayout35;

  @NonNull
  public final ConstraintLayout constraintLayout51;

  @NonNull
  public final MainDrawingButtons mainButtons;

  /**
   * Just another field. The binding's root, which getRoot() returns, is whatever view the subclass
   * passes as _root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar52;

  @NonNull
  public final ProgressBar progressBar27;

  @NonNull
  public final ProgressBar progressBar22;

  /**
   * No adapter is attached here; a RecyclerView shows no items until one is set, and the same
   * holds for recyclerFonts.
   */
  @NonNull
  public final RecyclerView recyclerFilters;

  @NonNull
  public final RecyclerView recyclerFonts;

  @NonNull
  public final ScrollView scrollPanel;

  @NonNull
  public final VerticalSeekBarKtx seekBarStroke;

  /**
   * Another nested binding, needing the same registration and rebinding as cameraRollOverlay;
   * mainDrawTools follows.
   */
  @NonNull
  public final LayoutCameraToolsBinding cameraTools;

  @NonNull
  public final ComponentDrawingCenterToolsBinding mainDrawTools;

  @NonNull
  public final DrawingBar toolsBar;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final VideoViewWrapped videoViewWrapped16;

  @NonNull
  public final FrameLayout frameLayout31;

  protected DrawingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull LottieAnimationView lottieAnimationView26,
      @NonNull TextView drawingHint,
      @NonNull ImageView imageView8,
      @NonNull View view41,
      @NonNull ColorPicker colorPicker47,
      @NonNull ImageView imageView37,
      @NonNull TextView textView40,
      @NonNull FrameLayout frameBar,
      @NonNull FrameLayout frameLayout39,
      @NonNull ImageView imageView7,
      @NonNull ImageView imageView36,
      @NonNull PreviewView previewView24,
      @NonNull CardView cardView15,
      @NonNull SurroundImageView surroundImageView14,
      @NonNull ConstraintLayout cameraRoll,
      @NonNull LinearLayout linearLayout19,
      @NonNull DrawView drawView,
      @NonNull ConstraintLayout constraintLayout11,
      @NonNull EditText etDrawingInvisible,
      @NonNull ConstraintLayout rightPanel,
      @NonNull ConstraintLayout statusPanel,
      @NonNull FrameLayout fontsBar,
      @NonNull ImageView imageBrushSizeIndicator,
      @NonNull ImageView imageView20,
      @NonNull ImageView imageView46,
      @NonNull ImageView imageView28,
      @NonNull ImageView imageView33,
      @NonNull ImageView imageView50,
      @NonNull ImageView imageView30,
      @NonNull ConstraintLayout constraintLayout25,
      @NonNull ItemCameraRollOverlayBinding cameraRollOverlay,
      @NonNull ConstraintLayout constraintLayout34,
      @NonNull FrameLayout cameraToolsContainer,
      @NonNull FrameLayout drawToolsContainer,
      @NonNull LinearLayout linearLayout35,
      @NonNull ConstraintLayout constraintLayout51,
      @NonNull MainDrawingButtons mainButtons,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar progressBar52,
      @NonNull ProgressBar progressBar27,
      @NonNull ProgressBar progressBar22,
      @NonNull RecyclerView recyclerFilters,
      @NonNull RecyclerView recyclerFonts,
      @NonNull ScrollView scrollPanel,
      @NonNull VerticalSeekBarKtx seekBarStroke,
      @NonNull LayoutCameraToolsBinding cameraTools,
      @NonNull ComponentDrawingCenterToolsBinding mainDrawTools,
      @NonNull DrawingBar toolsBar,
      @NonNull TextView textView12,
      @NonNull TextView textView18,
      @NonNull TextView textView9,
      @NonNull VideoViewWrapped videoViewWrapped16,
      @NonNull FrameLayout frameLayout31) {
    // Java requires the super call first. It stores _root in ViewDataBinding and sizes the
    // observed-field table from _localFieldCount before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieAnimationView26 = lottieAnimationView26;
    this.drawingHint = drawingHint;
    this.imageView8 = imageView8;
    this.view41 = view41;
    this.colorPicker47 = colorPicker47;
    this.imageView37 = imageView37;
    this.textView40 = textView40;
    this.frameBar = frameBar;
    this.frameLayout39 = frameLayout39;
    this.imageView7 = imageView7;
    this.imageView36 = imageView36;
    this.previewView24 = previewView24;
    this.cardView15 = cardView15;
    this.surroundImageView14 = surroundImageView14;
    this.cameraRoll = cameraRoll;
    this.linearLayout19 = linearLayout19;
    this.drawView = drawView;
    this.constraintLayout11 = constraintLayout11;
    this.etDrawingInvisible = etDrawingInvisible;
    this.rightPanel = rightPanel;
    this.statusPanel = statusPanel;
    this.fontsBar = fontsBar;
    this.imageBrushSizeIndicator = imageBrushSizeIndicator;
    this.imageView20 = imageView20;
    this.imageView46 = imageView46;
    this.imageView28 = imageView28;
    this.imageView33 = imageView33;
    this.imageView50 = imageView50;
    this.imageView30 = imageView30;
    this.constraintLayout25 = constraintLayout25;
    // Stored as passed. This class neither registers it as a contained binding nor forwards
    // invalidateAll or executeBindings to it.
    this.cameraRollOverlay = cameraRollOverlay;
    this.constraintLayout34 = constraintLayout34;
    this.cameraToolsContainer = cameraToolsContainer;
    this.drawToolsContainer = drawToolsContainer;
    this.linearLayout35 = linearLayout35;
    this.constraintLayout51 = constraintLayout51;
    this.mainButtons = mainButtons;
    this.rootLayout = rootLayout;
    this.progressBar52 = progressBar52;
    this.progressBar27 = progressBar27;
    this.progressBar22 = progressBar22;
    this.recyclerFilters = recyclerFilters;
    this.recyclerFonts = recyclerFonts;
    this.scrollPanel = scrollPanel;
    this.seekBarStroke = seekBarStroke;
    this.cameraTools = cameraTools;
    this.mainDrawTools = mainDrawTools;
    this.toolsBar = toolsBar;
    this.textView12 = textView12;
    this.textView18 = textView18;
    this.textView9 = textView9;
    this.videoViewWrapped16 = videoViewWrapped16;
    // Once this returns, every field holds the value passed in; none can be reassigned later
    // because all are final.
    this.frameLayout31 = frameLayout31;
  }
}

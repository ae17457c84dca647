/*
 * Holds final references to the drawing-tool views: six FrameLayout buttons, a ColorPicker and a
 * LinearLayout, each assigned once in the constructor. A subclass supplies the views already found
 * in the inflated layout, and the class adds no behavior beyond ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.valnerix.tools.ColorPicker;

public abstract class DrawingToolsBinding3 extends ViewDataBinding {
  @NonNull
  public final FrameLayout pencilButton;

  @NonNull
  public final FrameLayout eraserButton;

  @NonNull
  public final FrameLayout highlighterButton;

  @NonNull
  public final FrameLayout shapeButton;

  @NonNull
  public final FrameLayout textButton;

  @NonNull
  public final FrameLayout undoButton;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final LinearLayout toolsContainer;

  /**
   * Parameters map one to one onto the same-named fields; the subclass decides which bindings slot
   * feeds each one.
   */
  protected DrawingToolsBinding3(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FrameLayout pencilButton, @NonNull FrameLayout eraserButton,
      @NonNull FrameLayout highlighterButton, @NonNull FrameLayout shapeButton,
      @NonNull FrameLayout textButton, @NonNull FrameLayout undoButton,
      @NonNull ColorPicker colorPicker, @NonNull LinearLayout toolsContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track;
    // DrawingToolsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.pencilButton = pencilButton;
    this.eraserButton = eraserButton;
    this.highlighterButton = highlighterButton;
    this.shapeButton = shapeButton;
    this.textButton = textButton;
    this.undoButton = undoButton;
    this.colorPicker = colorPicker;
    this.toolsContainer = toolsContainer;
  }
}

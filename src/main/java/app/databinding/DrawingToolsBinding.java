/*
 * Declares typed references to the drawing-tools layout's views, plus static helpers that inflate
 * that layout through the data binding runtime and cast the result. The constructor stores ten
 * views from its arguments. It then assigns seven further fields from those same arguments, so
 * each later name points at the same object as one earlier name. Callers get an instance only
 * through inflate, which passes either a caller-supplied component or the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.DrawingToolLayoutSmall;
import me.valnerix.tools.ColorPicker;

public abstract class DrawingToolsBinding extends ViewDataBinding {

	// views
	public final ConstraintLayout rootLayout;
	public final ColorPicker colorPicker;
	public final ImageView iconImage;
	public final DrawingToolLayoutSmall penTool;
	public final DrawingToolLayoutSmall eraserTool;
	public final ConstraintLayout toolsLayout;
	public final DrawingToolLayoutSmall highlighterTool;
	public final DrawingToolLayoutSmall textTool;
	public final DrawingToolLayoutSmall shapeTool;
	public final DrawingToolLayoutSmall selectTool;
	public final ColorPicker btnColor;
	public final DrawingToolLayoutSmall eraser;
	public final DrawingToolLayoutSmall floodFill;
	public final DrawingToolLayoutSmall marker;
	public final DrawingToolLayoutSmall pen;
	public final DrawingToolLayoutSmall ruler;
	public final DrawingToolLayoutSmall spray;

	/**
	 * Argument order decides which view each field holds. The six DrawingToolLayoutSmall
	 * parameters share a type, so a misordered call still compiles.
	 */
	protected DrawingToolsBinding(Object bindingComponent, View root, int localFieldCount
			, ConstraintLayout rootLayout, ColorPicker colorPicker, ImageView iconImage
			, DrawingToolLayoutSmall penTool, DrawingToolLayoutSmall eraserTool, ConstraintLayout toolsLayout
			, DrawingToolLayoutSmall highlighterTool, DrawingToolLayoutSmall textTool
			, DrawingToolLayoutSmall shapeTool, DrawingToolLayoutSmall selectTool) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.colorPicker = colorPicker;
		this.iconImage = iconImage;
		this.penTool = penTool;
		this.eraserTool = eraserTool;
		this.toolsLayout = toolsLayout;
		this.highlighterTool = highlighterTool;
		this.textTool = textTool;
		this.shapeTool = shapeTool;
		this.selectTool = selectTool;
		// From here on, every field is a second reference to a view stored above. A listener or
		// state set through one name is set on the same view seen through the other.
		this.btnColor = colorPicker;
		this.eraser = penTool;
		this.floodFill = eraserTool;
		this.marker = highlighterTool;
		this.pen = textTool;
		this.ruler = shapeTool;
		this.spray = selectTool;
	}

	/**
	 * utility methods
	 */
	public static DrawingToolsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Uses the process-wide default binding component, which is null unless the app has
		// registered one.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static DrawingToolsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		// With attachToRoot true the inflated views are added to root. The cast throws
		// ClassCastException if the runtime's binding for this layout resource is not a
		// DrawingToolsBinding.
		return (DrawingToolsBinding) inflateInternal(inflater, 2131558478, root, attachToRoot, component);
	}
}

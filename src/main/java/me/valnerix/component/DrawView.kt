/*
 * A custom view for freehand drawing on a transparent drawing layer, shown over a background
 * colour and an optional background image, with pinch zoom and panning. Each touch goes to the
 * first mode that claims it: eyedropper, text tool, sticker tool, ruler, two-finger pan/zoom,
 * paint bucket, and otherwise a stroke handled by the DrawPerformer. The performer reports
 * finished output through DrawCallback, which snapshots the affected area into actionStack before
 * painting it onto drawingCanvas. Undo and redo swap such snapshots with the current pixels under
 * the same rect. The layer, its canvas and the performer are created together in
 * createDrawingBitmap, from onSizeChanged, setBackgroundImage or addImageLayer. onDraw and most
 * touch handling read them, so one of those calls has to run first.
 */
package me.valnerix.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.ThumbnailUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat

import brush.BrushSettings
import brush.BrushSettingsHolder

import drawing.ActionStack
import drawing.BitmapScaler
import drawing.DrawPerformer
import drawing.DrawingAction

import fonts.Fonts

import app.model.Sticker
import model.TextToolFontData

import paintbucket.PaintBucket

import ruler.Ruler
import ruler.RulerResult

import tools.StickerTool
import sticker.StickerItem
import tools.TextTool
import tools.ToolGestureDetector

import kotlin.math.roundToInt

class DrawView : View {

    companion object

    /**
     * Notified after each change to the drawing layer: finished strokes and bitmaps, paint bucket,
     * ruler and sticker applies, and committed text.
     */
    interface OnDrawListener {
        fun onDraw()
    }

    /**
     * Receives the DrawPerformer's finished output. Each call saves the covered area first, then
     * paints it onto the layer, redraws, and tells both listeners.
     */
    inner class DrawCallback : DrawPerformer.Callback {
        override fun onDrawPath(path: Path, paint: Paint, rect: Rect) {
            committed = false
            // The snapshot has to be taken before drawing. Taken after, it would already hold the
            // new pixels, and undo would restore nothing.
            saveRectAction(rect)
            drawingCanvas?.drawPath(path, paint)
            invalidate()
            onDrawListener?.onDraw()
            // The listener gets the live drawing layer itself, not a copy.
            onSaveDrawing?.invoke(mDrawingBitmap)
        }

        override fun onDrawBitmap(bitmap: Bitmap, rect: Rect, paint: Paint?) {
            committed = false
            saveRectAction(rect)
            drawingCanvas?.drawBitmap(bitmap, rect.left.toFloat(), rect.top.toFloat(), paint)
            invalidate()
            onDrawListener?.onDraw()
            onSaveDrawing?.invoke(mDrawingBitmap)
        }

        /**
         * Copies the layer's pixels under rect into a new bitmap, e.g. rect (10, 20, 110, 70)
         * gives a 100x50 snapshot. The rect must lie inside the layer. Nothing is recorded while
         * the layer does not exist yet.
         */
        fun saveRectAction(rect: Rect) {
            if (this@DrawView::mDrawingBitmap.isInitialized) {
                val bitmap = Bitmap.createBitmap(
                    mDrawingBitmap,
                    rect.left, rect.top,
                    rect.right - rect.left,
                    rect.bottom - rect.top
                )
                val action = DrawingAction(bitmap, rect)
                actionStack.add(action)
            }
        }
    }

    /**
     * The inflation constructor, passing 0 as the default style attribute.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet,
    ) : super(context, attributeSet, 0)

    /**
     * getUnfilteredBackgroundImage falls back to backgroundImage while this is null. Only
     * setUnfilteredBackgroundImage sets it, and clearBackground drops it.
     */
    private var unfilteredBackgroundImage: Bitmap? = null
    /**
     * Drawn at the layer's origin under the drawing, already fitted to the view by
     * scaleBackgroundToView.
     */
    private var backgroundImage: Bitmap? = null
    private lateinit var mDrawPerformer: DrawPerformer
    /**
     * Set when a second pointer appears. It stays set until an ACTION_UP, so the finger left on
     * screen after a pinch does not start a stroke.
     */
    private var multiTouchActive = false
    private var activePointerId = 0
    /**
     * The last positions of the first two pointers, stored by handleMultiTouch. trackPanPointer
     * measures each pan step against index 0.
     */
    private val touchX = FloatArray(2)
    private val touchY = FloatArray(2)

    /**
     * Filled by backupBackgroundImage with an immutable copy; clearAll drops it.
     */
    var backgroundBackup: Bitmap? = null

    var drawingTranslationX = 0f
        @Keep set(value) {
            field = value
            invalidate()
        }
    var drawingTranslationY = 0f
        @Keep set(value) {
            field = value
            invalidate()
        }
    /**
     * View pixels per layer pixel; touch positions are divided by it to reach layer coordinates.
     */
    var scaleFactor = 1f
        @Keep set(value) {
            field = value
            invalidate()
        }

    val actionStack = ActionStack()

    /**
     * Shared with the text and sticker tools. applyAction also draws snapshots through it.
     */
    private val paint = DrawingPaint()
    val textTool = TextTool(context, paint)
    val ruler = Ruler(context)
    val paintBucket = PaintBucket()
    val stickerTool = StickerTool(context, paint)

    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureDetector: ToolGestureDetector

    /**
     * Painted under everything in onDraw and getFlattenedBitmap but never into the layer. The
     * eyedropper composites over white instead of this colour.
     */
    private var drawingBackground = Color.WHITE

    /**
     * Null until createDrawingBitmap runs, so the !! uses in clearAll, clearRect, applyAction and
     * saveLayerToStack throw before then.
     */
    private var drawingCanvas: Canvas? = null
    private lateinit var mDrawingBitmap: Bitmap
    private var brushSettingsHolder: BrushSettingsHolder
    private var onDrawListener: OnDrawListener? = null
    /**
     * True while the layer holds no change since the last clearAll or saveLayerToStack. Every draw
     * path sets it false, and saveLayerToStack does nothing while it is true.
     */
    private var committed = true
    var updateFilterState: ((Boolean) -> Unit)? = null
    private var eyedropperActive = false
    var refreshUndoRedoEnabledStates: (() -> Unit)? = null
    var onPickEyedropperColor: ((Int) -> Unit)? = null
    var onSaveDrawing: ((Bitmap) -> Unit)? = null
    /**
     * onFirstTouch fires once, on the first touch after this is armed; setFirstTouch(true) arms it
     * again.
     */
    private var firstTouch = true
    var onFirstTouch: (() -> Unit)? = null
    private var usingAiImage = false

    /**
     * Set once commitStroke has committed the stroke under a pinch, so later multi-touch events of
     * the same gesture do not commit again. Any single-pointer event clears it.
     */
    private var beforeZoomActionPerformed = false

    fun setBeforeZoomActionPerformed(value: Boolean) {
        beforeZoomActionPerformed = value
    }

    fun setUsingAiImage(value: Boolean) {
        usingAiImage = value
    }

    fun setDrawingBackground(color: Int) {
        drawingBackground = color
        invalidate()
    }

    /**
     * With a background image this is a new merged bitmap the size of the background; without one
     * it is the live layer itself. The background colour is never included.
     */
    val allLayersOfImageBitmap: Bitmap
        get() = backgroundImage?.let { mergeBitmaps(it, mDrawingBitmap) } ?: mDrawingBitmap

    val brushSettings: BrushSettings
        get() = brushSettingsHolder.getBrushSettings()

    fun getBackgroundImage() = backgroundImage

    /**
     * Composes in onDraw's order: colour, background image, layer. Returns null before the layer
     * exists, or when an Exception is thrown while allocating or drawing.
     */
    fun getFlattenedBitmap(): Bitmap? {
        return try {
            if (!::mDrawingBitmap.isInitialized) return null
            val flattenedBitmap = Bitmap.createBitmap(
                mDrawingBitmap.width,
                mDrawingBitmap.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(flattenedBitmap)
            canvas.drawColor(drawingBackground)
            backgroundImage?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
            canvas.drawBitmap(mDrawingBitmap, 0f, 0f, null)

            flattenedBitmap
        } catch (e: Exception) {
            null
        }
    }

    fun getUnfilteredBackgroundImage(): Bitmap? {
        return unfilteredBackgroundImage ?: backgroundImage
    }

    fun enableEyedropper() {
        eyedropperActive = true
    }

    /**
     * Creates the layer at the image's size when there is none yet. Then it records a full-layer
     * snapshot flagged as an image layer, which redo handles through saveLayerToStack. Finally the
     * image is composited at the origin over what is there.
     */
    fun addImageLayer(bitmap: Bitmap) {
        if (!::mDrawingBitmap.isInitialized) {
            createDrawingBitmap(bitmap.width, bitmap.height)
        }

        val rectangle = Rect(0, 0, mDrawingBitmap.width, mDrawingBitmap.height)
        val actionImage = DrawingAction(Bitmap.createBitmap(mDrawingBitmap), rectangle, true)

        actionStack.add(actionImage)
        applyAction(DrawingAction(bitmap, rectangle, true))
    }

    fun backupBackgroundImage() {
        if (backgroundImage != null) {
            backgroundBackup = backgroundImage!!.copy(backgroundImage!!.config, false)
        }
    }

    /**
     * Animates zoom and pan together to the fit scale, with the scaled layer centred. Example: a
     * 1000x800 view without padding and a 500x400 layer give scale 2 and translation (0, 0).
     */
    @Keep
    fun resetZoom() {
        if (!::mDrawingBitmap.isInitialized) return
        val fitScale = computeFitScale(mDrawingBitmap.width, mDrawingBitmap.height)
        val baseLeft = width.toFloat() - mDrawingBitmap.width * fitScale
        val left = baseLeft / 2f
        val topPosition = ((height.toFloat() - (mDrawingBitmap.height * fitScale)) / 2f)
        val animator = ObjectAnimator.ofFloat(
            this, "scaleFactor",
            scaleFactor, fitScale
        )
        val animatorX = ObjectAnimator.ofFloat(
            this, "drawingTranslationX",
            drawingTranslationX, left
        )
        val animatorY = ObjectAnimator.ofFloat(
            this, "drawingTranslationY",
            drawingTranslationY, topPosition
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, animatorX, animatorY)
        animatorSet.start()
    }

    /**
     * Fits the image to the view first. The layer is then created at the fitted image's size only
     * when no performer exists yet. Once onSizeChanged has made the layer, it keeps its size.
     */
    fun setBackgroundImage(bitmap: Bitmap) {
        scaleBackgroundToView(bitmap)
        if (!::mDrawPerformer.isInitialized) {
            createDrawingBitmap(
                backgroundImage!!.width,
                backgroundImage!!.height
            )
        }
        // Listeners learn that a background image is now present.
        updateFilterState?.invoke(backgroundImage != null)
        invalidate()
    }

    fun setFirstTouch(value: Boolean) {
        firstTouch = value
    }

    /**
     * Adapts the lambda to the OnDrawListener interface.
     */
    fun setOnDrawListener(onDrawListener: () -> Unit) {
        this.onDrawListener = OnDrawListenerWrapper(onDrawListener)
    }

    /**
     * A null argument keeps the previously stored copy.
     */
    fun setUnfilteredBackgroundImage(bitmap: Bitmap?) {
        if (bitmap != null) unfilteredBackgroundImage = bitmap.copy(bitmap.config, false)
    }

    fun clearBackground() {
        backgroundImage = null
        unfilteredBackgroundImage = null
        updateFilterState?.invoke(false)
        invalidate()
    }

    /**
     * Null keeps the current text. The tool is refreshed only while it is active, but the view
     * always redraws.
     */
    fun updateText(newText: String? = null) {
        newText?.let { textTool.setText(it) }
        if (textTool.isActive()) textTool.refresh()
        invalidate()
    }

    fun disableEyedropper() {
        eyedropperActive = false
    }

    /**
     * Empties the layer, the undo and redo history, the background images, the backup and the AI
     * flag. It always returns true, but throws if no layer has been created.
     */
    fun clearAll(): Boolean {
        drawingCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        invalidate()
        backgroundBackup = null
        usingAiImage = false
        committed = true
        actionStack.clear()
        clearBackground()
        return true
    }

    /**
     * The canvas is clipped to the padding box, moved by the padding plus the pan, then scaled.
     * Everything after that is drawn in layer coordinates. The ruler draws last, so it lies above
     * the drawing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.clipRect(
            paddingStart,
            paddingTop,
            width - paddingRight,
            height - paddingBottom
        )
        val translateX = paddingStart + drawingTranslationX
        val translateY = paddingTop + drawingTranslationY
        canvas.translate(translateX, translateY)
        canvas.scale(scaleFactor, scaleFactor)
        // This second clip keeps the background colour and images inside the layer's area instead
        // of filling the whole view.
        canvas.clipRect(0, 0, mDrawingBitmap.width, mDrawingBitmap.height)
        canvas.drawColor(drawingBackground)
        backgroundImage?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
        // While a stroke is under way the performer draws the layer itself; otherwise the layer is
        // drawn directly.
        if (mDrawPerformer.isDrawing()) mDrawPerformer.drawPreview(canvas, mDrawingBitmap)
        else canvas.drawBitmap(mDrawingBitmap, 0f, 0f, null)
        if (ruler.isEnabled()) {
            ruler.draw(canvas, translateX, translateY, scaleFactor)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default content size is 500dp square plus padding, e.g. 1000px at density 2.
        // resolveSize still lets exact or at-most specs from the parent win.
        val defaultSize = (500 * resources.displayMetrics.density).toInt()
        val desiredWidth = paddingStart + defaultSize + paddingEnd
        val desiredHeight = defaultSize + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(
        newWidth: Int,
        newHeight: Int,
        oldWidth: Int,
        oldHeight: Int,
    ) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // The layer is made once, at the content size, e.g. 1080x1500 with 16px padding all round
        // gives 1048x1468. Later size changes do not resize it.
        if (!::mDrawingBitmap.isInitialized && newWidth != 0 && newHeight != 0) {
            createDrawingBitmap(
                newWidth - paddingStart - paddingEnd,
                newHeight - paddingTop - paddingBottom,
            )
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Where the bitmap's origin lies in the view: onDraw moves by the padding, then the pan.
        val originX = paddingStart + drawingTranslationX
        val originY = paddingTop + drawingTranslationY
        // Fires before any mode sees the event, the eyedropper included.
        if (firstTouch) {
            firstTouch = false
            onFirstTouch?.invoke()
        }
        if (eyedropperActive) {
            // A colour is picked on every event while the eyedropper is armed, so a drag keeps
            // updating it. The ACTION_UP picks once more and disarms it.
            if (event.action == MotionEvent.ACTION_UP) disableEyedropper()

            // View to layer coordinates. Example: origin (40, 60), scale 2 and a touch at (240,
            // 160) give (100, 50).
            val x = (event.x - originX) / scaleFactor
            val y = (event.y - originY) / scaleFactor

            // The layers are composited over white, so transparent spots pick white rather than a
            // fully transparent value. The copies are built on every event, before the bounds
            // check.
            val bitmapForColor = backgroundImage?.let { mergeBitmaps(it, mDrawingBitmap) } ?: mDrawingBitmap
            val bitmapWithWhiteBackgroundImage =
                Bitmap.createBitmap(bitmapForColor.width, bitmapForColor.height, bitmapForColor.config)
            bitmapWithWhiteBackgroundImage.eraseColor(Color.WHITE)
            val canvas = Canvas(bitmapWithWhiteBackgroundImage)
            canvas.drawBitmap(bitmapForColor, 0f, 0f, null)

            // Touches outside the layer are consumed without picking a colour.
            if (y >= bitmapWithWhiteBackgroundImage.height) return true
            if (x >= bitmapWithWhiteBackgroundImage.width) return true
            if (y < 0) return true
            if (x < 0) return true

            val pixel = bitmapWithWhiteBackgroundImage.getPixel(x.toInt(), y.toInt())
            onPickEyedropperColor?.invoke(pixel)
            return true
        }

        // The text and sticker tools get the layer origin and the scale, and map the touch to
        // layer coordinates themselves.
        if (textTool.isActive()) {
            textTool.onTouchEvent(
                event,
                PointF(originX, originY),
                scaleFactor
            )
            invalidate()
            return true
        }

        if (stickerTool.isActive()) {
            stickerTool.onTouchEvent(
                event,
                PointF(originX, originY),
                scaleFactor
            )
            invalidate()
            return true
        }

        // The ruler gets the brush size and the multi-touch flag, plus the stroke in progress.
        // Only an Adjusted result lets the event go on to drawing, with its path as the guide; any
        // other result consumes the event.
        if (ruler.isEnabled()) {
            val size = brushSettings.getSizeSettings().getValue()
            ruler.onTouchEvent(
                event, size, PointF(originX, originY),
                scaleFactor, multiTouchActive
            )
            ruler.setStroke(mDrawPerformer.getCurrentStroke())
            invalidate()
            when (val adjusted = ruler.getResult()) {
                is RulerResult.Adjusted -> {
                    mDrawPerformer.setGuide(adjusted.getPath())
                }
                else -> {
                    return true
                }
            }
        } else mDrawPerformer.setGuide(null)

        // A second finger first commits the stroke in progress, then pans and zooms.
        if (event.pointerCount > 1) {
            multiTouchActive = true
            commitStroke(event)
            return handleMultiTouch(event)
        }

        beforeZoomActionPerformed = false

        // After a pinch, single-pointer events are swallowed until the last finger lifts.
        if (multiTouchActive) {
            if (event.action == MotionEvent.ACTION_UP) multiTouchActive = false
            return true
        }

        val eventX = (event.x - originX) / scaleFactor
        val eventY = (event.y - originY) / scaleFactor

        // The bucket acts only on ACTION_UP inside the layer; down and move events are just
        // consumed.
        if (paintBucket.enabled) {
            if (event.action == MotionEvent.ACTION_UP) {
                if (eventY < 0) return true
                if (eventX < 0) return true
                if (eventY >= mDrawingBitmap.height) return true
                if (eventX >= mDrawingBitmap.width) return true

                // With a background, the tapped colour and the fill boundaries come from the
                // background merged with the layer; without one, from the layer alone.
                val originalBitmap = backgroundImage?.let { mergeBitmaps(it, mDrawingBitmap) }
                val targetColor = originalBitmap?.getPixel(eventX.toInt(), eventY.toInt())
                    ?: mDrawingBitmap.getPixel(eventX.toInt(), eventY.toInt())
                val fillColor = brushSettings.getColor()
                // Filling with the colour already there changes nothing, so no history step is
                // pushed.
                if (targetColor == fillColor) return true

                // A full-layer snapshot is pushed before the fill, so undo can restore the
                // unfilled layer.
                val rectangle = Rect(0, 0, mDrawingBitmap.width, mDrawingBitmap.height)
                val copyBitmap = Bitmap.createBitmap(mDrawingBitmap)
                val actionDraw = DrawingAction(copyBitmap, rectangle)

                actionStack.add(actionDraw)

                paintBucket.prepare(
                    mDrawingBitmap, originalBitmap, targetColor,
                    fillColor
                )

                val paintBucketColorFill = paintBucket.createColorFill(brushSettings.getOpacity())
                paintBucket.setColorFill(paintBucketColorFill)
                val filledBitmap = paintBucket.fill(eventX.toInt(), eventY.toInt())

                refreshUndoRedoEnabledStates?.invoke()
                // The listener gets the bitmap returned by fill, not the layer.
                onSaveDrawing?.invoke(filledBitmap)

                invalidate()
            }
            return true
        }

        dispatchDrawEvent(event, eventX, eventY)
        return true
    }

    /**
     * Ends the current stroke and asks for its action. A stroke with more than 500 points is
     * discarded; a shorter one goes to drawActionLayer. A null action leaves the flag clear, so
     * the next multi-touch event tries again.
     */
    private fun commitStroke(event: MotionEvent) {
        if (!beforeZoomActionPerformed) {
            mDrawPerformer.endStroke()
            val action = mDrawPerformer.getStrokeAction(mDrawingBitmap)
            action?.let {
                mDrawPerformer.onMultiTouch(event)
                if (mDrawPerformer.getCurrentStroke().getPointCount() > 500) {
                    mDrawPerformer.discardStroke()
                } else {
                    drawActionLayer(it)
                }
                beforeZoomActionPerformed = true
            }
        }
    }

    private fun handleMultiTouch(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_POINTER_UP &&
            event.pointerCount == 1
        ) return false

        // trackPanPointer must run before touchX and touchY are overwritten below. Otherwise each
        // pan step would be measured against the current event instead of the previous one.
        if (event.pointerCount > 1) {
            scaleGestureDetector.onTouchEvent(event)
            trackPanPointer(event)
        }

        touchX[0] = event.getX(0)
        touchY[0] = event.getY(0)
        touchX[1] = event.getX(1)
        touchY[1] = event.getY(1)
        // The pan is clamped after scaling and panning, so the zoomed layer stays reachable.
        clampTranslationToBounds()
        invalidate()
        return true
    }

    /**
     * Calling this again replaces the layer and its canvas, losing what was drawn. The performer
     * is built only once, with a DrawCallback, and is resized every time.
     */
    private fun createDrawingBitmap(width: Int, height: Int) {
        mDrawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawingCanvas = Canvas(mDrawingBitmap)
        if (!::mDrawPerformer.isInitialized) mDrawPerformer =
            DrawPerformer(brushSettingsHolder, width, height, DrawCallback())
        mDrawPerformer.resize(width, height)
    }

    /**
     * The result takes bmp1's size and config. bmp2 is drawn over it at the origin, and any part
     * of bmp2 beyond bmp1's bounds is cut off.
     */
    private fun mergeBitmaps(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
        val resultBitmap = Bitmap.createBitmap(bmp1.width, bmp1.height, bmp1.config)
        val canvas = Canvas(resultBitmap)

        canvas.drawBitmap(bmp1, Matrix(), null)
        canvas.drawBitmap(bmp2, Matrix(), null)

        return resultBitmap
    }

    // The paint composites over what is there, so a snapshot's clear pixels would leave the
    // strokes or image they stand for: undo and redo clear the rect before they restore it.
    private fun clearRect(rect: Rect) {
        drawingCanvas!!.save()
        drawingCanvas!!.clipRect(rect)
        drawingCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawingCanvas!!.restore()
    }

    /**
     * Composites the snapshot at its rect's top-left through the shared paint, then marks the
     * layer as changed.
     */
    private fun applyAction(action: DrawingAction) {
        committed = false
        drawingCanvas!!.drawBitmap(
            action.getBitmap(),
            action.getRect().left.toFloat(),
            action.getRect().top.toFloat(), paint,
        )
        invalidate()
    }

    /**
     * The event's location is rewritten in place to layer coordinates, which the performer then
     * receives. The two parameters are layer coordinates, not offsets.
     */
    private fun dispatchDrawEvent(
        event: MotionEvent,
        translateX: Float,
        translateY: Float,
    ) {
        event.setLocation(translateX, translateY)
        mDrawPerformer.onTouchEvent(event)
        invalidate()
    }

    /**
     * The scale is the smaller of the two axis ratios, so the whole image fits the content area.
     * extractThumbnail then centre-crops to exactly that area. Example: area 1000x800 and image
     * 2000x1000 give scale 0.5 and 1000x500, and the result is 1000x800. With scale exactly 1, or
     * if anything throws, the image is kept unscaled.
     */
    private fun scaleBackgroundToView(background: Bitmap) {
        val viewWidth = width - paddingStart - paddingEnd
        val viewHeight = height - paddingTop - paddingBottom
        var result = background
        val scaleX = viewWidth.toFloat() / background.width
        val scaleY = viewHeight.toFloat() / background.height
        val scale = scaleX.coerceAtMost(scaleY)
        if (scale != 1f) {
            try {
                val w = (background.width * scale).toInt()
                val h = (background.height * scale).toInt()
                val scaledDrawable: Bitmap = BitmapScaler.scale(background, w, h)
                val maxWidth = viewWidth.toFloat().roundToInt()
                val maxHeight = viewHeight.toFloat().roundToInt()

                result = ThumbnailUtils.extractThumbnail(scaledDrawable, maxWidth, maxHeight)
            } catch (e: Exception) {}
        }

        backgroundImage = result
    }

    /**
     * On move or cancel, the active pointer's offset from pointer 0's last position is added to
     * the pan. The setters redraw.
     */
    private fun trackPanPointer(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN ->
                activePointerId = event.getPointerId(0)
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                val index = event.findPointerIndex(activePointerId)
                if (index != -1) {
                    val dx = event.getX(index) - touchX[0]
                    val dy = event.getY(index) - touchY[0]
                    drawingTranslationX += dx
                    drawingTranslationY += dy
                }
            }
        }
    }

    private fun drawActionLayer(action: DrawingAction) {
        val actionCorrected = cropActionBitmap(action)
        applyAction(actionCorrected)
    }

    /**
     * Only a layer smaller than the content area in both dimensions is enlarged, by the largest
     * factor that still fits; any other layer gets 1. Example: area 1000x800 and layer 400x100
     * give scaleY 8, but 400*8 > 1000, so the result is 2.5.
     */
    private fun computeFitScale(w: Int, h: Int): Float {
        val availableWidth = width - paddingStart - paddingEnd
        val availableHeight = height - paddingTop - paddingBottom
        return if (w < availableWidth && h < availableHeight) {
            val scaleY = availableHeight.toFloat() / h
            if (w * scaleY > availableWidth) availableWidth.toFloat() / w else scaleY
        } else 1f
    }

    /**
     * A scaled layer narrower than the view may pan only until half of it leaves either side. For
     * a 400px-wide layer in a 1000px view, x stays within [-200, 800]. A wider layer must cover
     * the view: getWidth() - viewWidth is 0, so a 1500px layer keeps x within [-500, 0]. Heights
     * follow the same rules.
     */
    private fun clampTranslationToBounds() {
        val visibleWidth = mDrawingBitmap.width * scaleFactor
        val visibleHeight = mDrawingBitmap.height * scaleFactor
        val widthInt = visibleWidth.toInt()
        val heightInt = visibleHeight.toInt()
        val widthFloat = widthInt.toFloat()
        val heightFloat = heightInt.toFloat()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        if (widthFloat < viewWidth) {
            if (drawingTranslationX < -widthInt / 2)
                drawingTranslationX = -widthInt / 2f
            else if (drawingTranslationX > getWidth() - widthInt / 2)
                drawingTranslationX = getWidth() - widthFloat / 2f
        } else if (drawingTranslationX > getWidth() - viewWidth)
            drawingTranslationX = getWidth() - viewWidth
        else if (drawingTranslationX + widthFloat < viewWidth)
            drawingTranslationX = viewWidth - widthFloat
        if (heightFloat < viewHeight) {
            if (drawingTranslationY < -heightInt / 2)
                drawingTranslationY = -heightInt / 2f
            else if (drawingTranslationY > getHeight() - heightInt / 2)
                drawingTranslationY = getHeight() - heightFloat / 2f
        } else if (drawingTranslationY > getHeight() - viewHeight)
            drawingTranslationY = getHeight() - viewHeight
        else if (drawingTranslationY + heightFloat < viewHeight)
            drawingTranslationY = viewHeight - heightFloat
    }

    /**
     * Moves the whole layer into the undo history and clears it. Returns false without doing
     * anything when nothing has changed since the last commit.
     */
    private fun saveLayerToStack(): Boolean {
        if (committed) return false
        val width = mDrawingBitmap.width
        val height = mDrawingBitmap.height
        val rectangle = Rect(0, 0, width, height)
        val savedBitmap = Bitmap.createBitmap(mDrawingBitmap)
        val actionDraw = DrawingAction(savedBitmap, rectangle)
        actionStack.pushUndo(actionDraw)
        drawingCanvas!!.drawColor(0, PorterDuff.Mode.CLEAR)
        invalidate()
        committed = true
        return true
    }

    fun isUndoEmpty() = actionStack.isUndoEmpty()
    fun isRedoEmpty() = actionStack.isRedoEmpty()
    fun hasUndoWithoutBackground() =
        isRedoEmpty() && !hasBackgroundImage()

    fun hasBackgroundImage() = backgroundImage != null

    fun isUsingAiImage() = usingAiImage

    /**
     * Refused while a stroke is being drawn. The pixels now under the snapshot's rect go to redo
     * before the snapshot is painted back.
     */
    fun undo(): Boolean {
        if (actionStack.isUndoEmpty() || mDrawPerformer.isDrawing()) return false
        val undoAction = actionStack.popUndo()
        val correctedAction = cropActionBitmap(undoAction)
        actionStack.pushRedo(correctedAction)
        clearRect(undoAction.getRect())
        applyAction(undoAction)
        onSaveDrawing?.invoke(mDrawingBitmap)
        return true
    }

    fun resetPaintBucket() {
        paintBucket.reset()
    }

    /**
     * Resets the zoom, attaches the ruler to the layer and shows it.
     */
    fun applyRuler() {
        resetZoom()
        val drawingBitmap = ruler.attach(mDrawingBitmap)
        drawingBitmap.show()
    }

    /**
     * The sticker is shown unrotated at the layer's centre, with the layer's canvas handed to the
     * tool.
     */
    fun addSticker(sticker: Sticker) {
        resetZoom()
        val centerX = mDrawingBitmap.width / 2f
        val centerY = mDrawingBitmap.height / 2f
        val drawingBitmap = stickerTool.setBitmap(mDrawingBitmap)
        drawingBitmap.setRotation(0f).setSticker(sticker).setPosition(centerX, centerY, false)
            .setCanvas(drawingCanvas).show()
    }

    /** Puts a chosen sticker's image in the middle of the drawing, where a drag can move it. */
    fun setSticker(item: StickerItem) {
        resetZoom()
        stickerTool.setBitmap(mDrawingBitmap).setRotation(0f).setImage(item.bitmap)
            .setPosition(mDrawingBitmap.width / 2f, mDrawingBitmap.height / 2f, false)
            .setCanvas(drawingCanvas).show()
        invalidate()
    }

    fun hasSticker() = stickerTool.isActive()

    /**
     * Each missing font-data field falls back: the position to the layer centre, the size to 100,
     * and the typeface to fontBackup, then to Fonts.defaultFont. wrapContent is true only without
     * a saved x.
     */
    fun addText(textToolFontData: TextToolFontData?, fontBackup: Int?) {
        val size = textToolFontData?.getTextSize()
        val x = textToolFontData?.getX()
        val y = textToolFontData?.getY()
        val align = textToolFontData?.getAlign()
        val typeface = textToolFontData?.getTypeface() ?: fontBackup?.let {
            ResourcesCompat.getFont(context, it)
        }
        resetZoom()
        val posX = x ?: (mDrawingBitmap.width.toFloat() / 2)
        val posY = y ?: (mDrawingBitmap.height.toFloat() / 2)
        val color = brushSettings.getColor()
        val wrapContent = x == null
        val textSize = size ?: 100f
        val tf = typeface ?: ResourcesCompat.getFont(
            context, Fonts.defaultFont
        )
        // The x passed in is moved left by textSize - 1, e.g. a centre of 500 with size 100 gives
        // 401.
        textTool.setBitmap(mDrawingBitmap).setColor(color)
            .setAlign(align).setTextSize(textSize)
            .setPosition(
                posX - textSize + 1,
                posY, wrapContent
            ).setTypeface(tf)
            .setCanvas(drawingCanvas).show()
    }

    /**
     * These applies mark the layer as changed and notify, but push no history step.
     */
    fun applyPaintBucket() {
        committed = false

        paintBucket.apply()

        invalidate()
        onDrawListener?.onDraw()
    }

    fun applyRulerAction() {
        committed = false

        ruler.apply()

        invalidate()
        onDrawListener?.onDraw()
    }

    /**
     * The tool's action, if any, is recorded before finish. Listeners are told, and the layer is
     * passed on for saving.
     */
    fun applyStickers() {
        committed = false

        val actionDraw = stickerTool.getAction()
        actionDraw?.let { actionStack.add(it) }
        stickerTool.finish()
        invalidate()
        onDrawListener?.onDraw()
        onSaveDrawing?.invoke(mDrawingBitmap)
    }

    /**
     * With clearText the text is emptied and the tool just closes. Otherwise non-blank text is
     * recorded as a step and saved, and blank text only closes the tool.
     */
    fun commitTextTool(clearText: Boolean) {
        if (clearText) {
            updateText("")
        }
        if (!textTool.getText().isBlank() &&
            !clearText
        ) {
            committed = false

            val actionDraw = textTool.getAction()
            actionDraw?.let { actionStack.add(it) }
            textTool.finish()
            invalidate()
            onDrawListener?.onDraw()
            onSaveDrawing?.invoke(mDrawingBitmap)
        } else {
            textTool.finish()
            invalidate()
        }
    }

    /**
     * Mirrors undo, except for image-layer actions. Those are not painted back: the current layer
     * is moved into undo and cleared, and nothing is moved when it holds no uncommitted change.
     */
    fun redo(): Boolean {
        if (actionStack.isRedoEmpty() || mDrawPerformer.isDrawing()) return false
        val redoAction = actionStack.popRedo()
        if (redoAction.isImageLayer()) {
            saveLayerToStack()
            onSaveDrawing?.invoke(mDrawingBitmap)
            return true
        }
        val correctedAction = cropActionBitmap(redoAction)
        actionStack.pushUndo(correctedAction)
        clearRect(redoAction.getRect())
        applyAction(redoAction)
        onSaveDrawing?.invoke(mDrawingBitmap)
        return true
    }

    // The drawing tools controller's calls (app/drawing/DrawingToolsController).

    /** Draws the text being edited again and the view with it. */
    fun refresh() = updateText()

    /**
     * Exposes invalidate under another name.
     */
    fun invalidation() = invalidate()

    /** The text being typed, shown as it is typed. */
    fun setText(text: String) = updateText(text)

    /** The ruler mode's start: the zoom is reset and the ruler laid over the drawing. */
    fun clearCanvas() {
        applyRuler()
        invalidate()
    }

    /** Puts the ruler away; what was drawn along it stays. */
    fun stopRuler() {
        ruler.apply()
        invalidate()
    }

    /** Arms the paint bucket: the next touch fills. */
    fun fillPaintBucket() {
        paintBucket.enabled = true
    }

    /** Leaves the sticker where it stands, as an undo step. */
    fun stopSticker() = applyStickers()

    /**
     * True while the text tool is active.
     */
    val isTextOpen: Boolean
        get() = textTool.isActive()

    fun hasText() = textTool.getText().isNotBlank()

    /** Turning the text tool off puts the typed text into the drawing. */
    fun setTextEnabled(enabled: Boolean) {
        if (!enabled) commitTextTool(false)
    }

    /** Opens the text tool with the saved font data, else the given font. */
    fun setTextEditor(data: app.fonts.FontData?, fontId: Int?) {
        addText(data?.textToolFontData, fontId)
        invalidate()
    }

    // Copies the current drawing pixels under the action's area
    private fun cropActionBitmap(action: DrawingAction): DrawingAction {
        // The copy keeps the same rect, so restoring it later puts the pixels back in place. The
        // rect must fit inside the layer.
        val activeLayerRect = action.getRect()
        val startX = activeLayerRect.left
        val startY = activeLayerRect.top
        val endX = activeLayerRect.right
        val endY = activeLayerRect.bottom
        val correctBitmap =
            Bitmap.createBitmap(mDrawingBitmap, startX, startY, endX - startX, endY - startY)
        return DrawingAction(correctBitmap, activeLayerRect)
    }

    /**
     * Runs after all property initializers above it. brushSettingsHolder is first assigned here,
     * before the performer is created in createDrawingBitmap.
     */
    init {
        brushSettingsHolder = BrushSettingsHolder(context.resources)
        val scaleListener = DrawViewOnScaleGestureListener(this)
        scaleGestureDetector = ScaleGestureDetector(context, scaleListener)
        val tapListener = DrawViewOnTapGestureListener(this)
        val panListener = DrawViewOnPanGestureListener(this)
        gestureDetector = ToolGestureDetector(context, tapListener, panListener)
        textTool.setGestureDetector(gestureDetector)
    }

    /** Called with the drawing layer each time the drawing is saved (stroke, undo, redo). */
    @JvmName("setOnSaveDrawingListener")
    fun setOnSaveDrawing(listener: (Bitmap) -> Unit) {
        onSaveDrawing = listener
    }

    /** Called whenever what can be undone or redone may have changed. */
    @JvmName("setRefreshUndoRedoListener")
    fun setRefreshUndoRedoEnabledStates(listener: () -> Unit) {
        refreshUndoRedoEnabledStates = listener
    }

    /** Sets a stored image as the background, once the view has its size. */
    fun loadBackground(bitmap: Bitmap) {
        // Before layout the view has no size to fit the image to, so the call is moved to a later
        // turn of the main thread through post.
        if (width > 0 && height > 0) setBackgroundImage(bitmap) else post { setBackgroundImage(bitmap) }
    }

    /** What the canvas shows, flattened: background colour, background image and drawing. */
    fun captureBitmap(): Bitmap =
        getFlattenedBitmap() ?: Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)

    /** Nothing drawn and no background image. */
    fun isEmpty(): Boolean = isUndoEmpty() && !hasBackgroundImage()
}

package effects

/**
 * The outline path of a surround view is built around x = 0, so its effect moves the canvas origin
 * to the horizontal centre of the view.
 */
object SurroundEffects {

    /** Used before the view has a size: nothing is moved. */
    fun createDefault(): SurroundEffect = SurroundEffect { }

    fun create(width: Float, height: Float): SurroundEffect = SurroundEffect { canvas ->
        canvas.translate(width / 2, 0f)
    }
}

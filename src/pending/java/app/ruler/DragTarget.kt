/*
 * Two kinds of ruler drag: one near an edge carrying its mask, or one inside the ruler.
 */
package app.ruler

sealed class DragTarget {
    class EdgeDrag(val mask: RulerMask): DragTarget()
    object InsideDrag: DragTarget()
}

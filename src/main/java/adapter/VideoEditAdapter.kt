package adapter

import me.valnerix.noteit.domain.model.DrawingVideo

/**
 * The video edit sheet's grid of notes (VideoEditBottomSheet): the edit page's grid under the
 * sheet's names. Picking past the limit is refused and reported through [onLimitReached].
 */
class VideoEditAdapter(onLimitReached: (DrawingVideo) -> Unit) : VideoGridAdapter(onSelectionLimit = onLimitReached) {

    fun clear() = setVideos(emptyList())

    fun submitList(items: List<DrawingVideo>) = setVideos(items)

    fun getSelectedDrawings(): List<DrawingVideo> = getSelectedVideos()

    fun getItems(): List<DrawingVideo> = getAllVideos()
}

/*
 * Feed items returned together with a cursor id, which may be null.
 */
package app.model

data class TimelineUseCaseResponse (
     val cursorId: String?,
     val items: List<FeedItem>,
)

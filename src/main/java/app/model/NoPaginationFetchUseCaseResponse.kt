/*
 * Holds a feed fetched without paging, plus a separate partner drawing item that may be null.
 */
package app.model

data class NoPaginationFetchUseCaseResponse(
    val items: List<FeedItem>,
    val mostRecentPartnerItem: FeedItem.DrawingItem?
)

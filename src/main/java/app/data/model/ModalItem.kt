/*
 * Image, title and description for one modal entry, with an optional tag that can be changed
 * later.
 */
package app.data.model

data class ModalItem(
    val image: Int,
    val textDescription: String,
    val textTitle: String,
    var tag: String? = null
)

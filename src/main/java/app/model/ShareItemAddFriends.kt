/*
 * A share option row whose isLoading flag can change and starts out false.
 */
package app.model

data class ShareItemAddFriends(val name: String?, val backgroundRes: Int, val iconRes: Int,
                     val shareAction: ShareAction, private val analyticsTag: String, var isLoading: Boolean = false)

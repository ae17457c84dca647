/*
 * Partner link state; maxPartners and wasLinkedAlready may be null, and isSessionStart defaults to
 * null.
 */
package app.model

data class LinkData(
    val partnerIds: List<String>,
    val isLinked: Boolean,
    val maxPartners: Int?,
    val wasLinkedAlready: Boolean?,
    val isSessionStart: Boolean? = null
)

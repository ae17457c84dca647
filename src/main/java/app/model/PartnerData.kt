/*
 * Partner list plus a nullable count that is held apart from the list size.
 */
package app.model

data class PartnerData(
    val numOfPartners: Int?,
    val partners: List<PartnerItem>
)

package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Nothing here ties numOfPartners to partners.size, and numOfPartners may be null.
 */
@Keep
data class PartnerDataDTO(
    @g_2(name = "numOfPartners") val numOfPartners: Int?,
    @g_2(name = "partners") val partners: List<PartnerDTO>
)

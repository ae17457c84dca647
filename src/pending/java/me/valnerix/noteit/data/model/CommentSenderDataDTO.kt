package me.valnerix.noteit.data.model

import Q7.g_2

import androidx.annotation.Keep

@Keep
data class CommentSenderDataDTO(
    @g_2(name = "firstName") val firstName: String?,
    @g_2(name = "lastName") val lastName: String?,
    @g_2(name = "avatarUrl") val avatarUrl: String?,
    @g_2(name = "partnerType") val partnerType: String?,
    @g_2(name = "avatarUrlCdn") val avatarUrlCdn: String?,
)

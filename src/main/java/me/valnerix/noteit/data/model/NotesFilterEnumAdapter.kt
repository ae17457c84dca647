/*
 * Moshi adapter that converts ConversationFilter values to and from their string names.
 */
package me.valnerix.noteit.data.model

import filter.ConversationFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NotesFilterEnumAdapter {
    @FromJson
    fun fromJson(type: String): ConversationFilter? {
        // Matching is exact and case-sensitive, so any other string, such as "user_only", decodes
        // to null rather than throwing.
        return if (type == "USER_ONLY") {
            ConversationFilter.USER_ONLY
        } else if (type == "PARTNER_ONLY") {
            ConversationFilter.PARTNER_ONLY
        } else {
            null
        }
    }


    @ToJson
    fun toJson(enum: ConversationFilter): String {
        // This when has no else branch, so a new ConversationFilter entry fails compilation until
        // it gets a branch here.
        return when (enum) {
            ConversationFilter.USER_ONLY -> {
                "USER_ONLY"
            }
            ConversationFilter.PARTNER_ONLY -> {
                "PARTNER_ONLY"
            }
        }
    }
}

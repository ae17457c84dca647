/*
 * Holds one optional text for each language code, mapped by Moshi to JSON keys of the same name.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every field is nullable, so a language key missing from the JSON leaves that field null.
 */
@Keep
data class ContentsDTO(
    @Json(name = "en") val en: String?,
    @Json(name = "pt") val pt: String?,
    @Json(name = "fr") val fr: String?,
    @Json(name = "de") val de: String?,
    @Json(name = "hi") val hi: String?,
    @Json(name = "it") val it: String?,
    @Json(name = "ja") val ja: String?,
    @Json(name = "ko") val ko: String?,
    @Json(name = "pl") val pl: String?,
    @Json(name = "ru") val ru: String?,
    @Json(name = "th") val th: String?,
    @Json(name = "tr") val tr: String?,
    @Json(name = "ua") val ua: String?
)

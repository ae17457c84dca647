/*
 * Groups five required, non-null strings, declared without @Json name annotations.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class UtsDTO(
    val machine: String,
    val release: String,
    val version: String,
    val sys_name: String,
    val node_name: String
)

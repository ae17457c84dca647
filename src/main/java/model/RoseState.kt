package model

import entity.RoseKind

/**
 * The rose a sheet shows: the streak count, the pack image for it and whose rose it is.
 */
data class RoseState(
    val count: Int,
    val imageUrl: String?,
    val kind: RoseKind?,
)

package me.valnerix.noteit.domain.util

/**
 * The latest value a screen holds for one request.
 */
data class Resource<out T>(val data: T)

/*
 * Wraps any exception raised while creating a drawing URL, keeping it as the cause.
 */
package me.valnerix.noteit.util.exceptions

class CreateDrawingUrlException(e: Exception) : Exception(e)

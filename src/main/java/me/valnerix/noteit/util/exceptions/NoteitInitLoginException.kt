/*
 * Exception that requires a non-null message and also hands it to the Exception constructor.
 */
package me.valnerix.noteit.util.exceptions

class NoteitInitLoginException(override val message: String) : Exception(message)

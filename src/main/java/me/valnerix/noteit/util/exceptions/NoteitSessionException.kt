/*
 * Exception that requires a non-null message and also passes it on to the Exception constructor.
 */
package me.valnerix.noteit.util.exceptions

class NoteitSessionException(override val message: String) : Exception(message)

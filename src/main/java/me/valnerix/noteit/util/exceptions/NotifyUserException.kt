/*
 * Sealed exception holding a required message and an optional title. Message is its only subtype,
 * so a when over it needs just one branch.
 */
package me.valnerix.noteit.util.exceptions

sealed class NotifyUserException(override val message: String, val title: String? = null) :
    Exception(message) {

    class Message(message: String, title: String? = null) : NotifyUserException(message, title)
}

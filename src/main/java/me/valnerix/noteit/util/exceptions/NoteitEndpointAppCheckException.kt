/*
 * Exception whose message is a settable property that stays null until something assigns it.
 */
package me.valnerix.noteit.util.exceptions

class NoteitEndpointAppCheckException: Exception() {
    override var message: String? = null
}

/*
 * An exception with no message or cause, so only its type tells it apart.
 */
package me.valnerix.noteit.presentation.util.billing

class RetryException : Exception()

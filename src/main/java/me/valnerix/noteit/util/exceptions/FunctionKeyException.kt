/*
 * Exception that carries only a key string, with no message or cause.
 */
package me.valnerix.noteit.util.exceptions

class FunctionKeyException(val key: String) : Exception()

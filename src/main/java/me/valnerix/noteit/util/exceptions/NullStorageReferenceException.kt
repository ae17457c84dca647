/*
 * Exception with no message, cause or extra fields.
 */
package me.valnerix.noteit.util.exceptions

class NullStorageReferenceException : Exception()

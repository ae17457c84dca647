package me.valnerix.noteit.util.exceptions

import model.ErrorCode

/**
 * Only the raw code is stored, and function looks it up again on every access.
 */
class FunctionException(private val code: Int) : Exception() {
    val function: ErrorCode
        get() = ErrorCode.lookup.fromCode(code)
}

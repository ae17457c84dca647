package me.valnerix.noteit.util.exceptions

import app.model.ErrorCode

/**
 * Only the raw code is stored, and function looks it up again on every access; a code ErrorCode
 * does not list gives null.
 */
class FunctionException(private val code: Int) : Exception() {
    val function: ErrorCode?
        get() = ErrorCode.findByCode(code)
}

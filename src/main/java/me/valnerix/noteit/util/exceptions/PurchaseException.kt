/*
 * Exception that keeps a failed ResponseDTO and builds its message from the nested error fields.
 * Any missing part prints as null, so status 400 with no name or details gives "400:null. null".
 */
package me.valnerix.noteit.util.exceptions

import me.valnerix.noteit.data.model.ResponseDTO

class PurchaseException(val response: ResponseDTO) : Exception() {

    override val message: String

    init {
        val status = response.message?.httpErrorCode?.status
        val canonicalName = response.message?.httpErrorCode?.canonicalName
        val details = response.message?.details
        message = "$status:$canonicalName. $details"
    }
}

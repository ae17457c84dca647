/*
 * Maps integer status codes to named errors and offers a reverse lookup from a code to its
 * constant.
 */
package app.model

enum class ErrorCode(val code: Int, private val message: String? = null) {
    CANCELLED(400),
    PERMISSION_DENIED(403),
    NOT_FOUND(404),
    ALREADY_EXISTS(409),
    INTERNAL(500),
    USER_MAX_FRIENDS_EXCEEDED(996),
    MAX_FRIENDS_EXCEEDED(997),
    MAX_PARTNERS_EXCEEDED(998),
    OWN_CODE(999);

    companion object Lookup {
        private val byCode = ErrorCode.values().associateBy(ErrorCode::code)

        /**
         * Returns null for a code that no constant carries, such as 401.
         */
        fun findByCode(code: Int) = byCode[code]
    }
}

package state

/**
 * The result of a login request: Success with its data, Error with the server's answer, or
 * Exception with what was thrown.
 */
sealed class Resource<out S, out E> {
    data class Success<out S>(val data: S) : Resource<S, Nothing>()
    data class Error<out E>(val data: E) : Resource<Nothing, E>()
    data class Exception(val data: Throwable) : Resource<Nothing, Nothing>()
}

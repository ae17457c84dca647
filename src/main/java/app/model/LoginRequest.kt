/*
 * Pairs an email and password as the credentials for one login attempt.
 */
package app.model

data class LoginRequest(
    val email: String,
    val password: String
)

/*
 * Holds an email and password together for a registration request.
 */
package app.model

data class RegisterRequest(val email: String, val password: String)

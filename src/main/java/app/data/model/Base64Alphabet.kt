package app.data.model

/**
 * Load state of the contact lists on the add-friend and choose-partner screens; both start at
 * LOADING.
 */
enum class Base64Alphabet {
    LOADING
}

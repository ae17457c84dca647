/*
 * Mutable pair of a URL string and a thumbnail string.
 */
package app.data.model

data class ProfileUrls(
    var url: String,
    var thumbnail: String
)

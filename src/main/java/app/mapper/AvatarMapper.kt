/*
 * Picks a profile image for a person. A non-blank photo url wins. Otherwise it builds two initials
 * from the names, and if neither rule applies it returns null.
 */
package app.mapper

import app.storage.ImageGenerator
import app.data.model.ProfileImage

class AvatarMapper (
    private val stringInjector: ImageGenerator
) {
    fun toAvatar(
        firstName : String?,
        lastName : String?,
        photoUrl : String?,
        defaultAvatarUrl : String?
    ): ProfileImage?{
        // A blank photo url counts as missing. defaultAvatarUrl is passed along with the url and
        // is not checked here.
        if(!photoUrl.isNullOrBlank()){
            return ProfileImage.UrlImage(photoUrl, defaultAvatarUrl)
        } else {
            val firstLetter = firstName?.firstOrNull()
            val lastLetter = lastName?.firstOrNull()
            // prefer binomial name
            if(firstLetter != null && lastLetter != null){
                // First name "Ann" and last name "Lee" give "AL".
                return ProfileImage.InitialsImage("$firstLetter$lastLetter")
            } else {
                // fallback to uniname initials
                if(firstLetter != null && firstName != null && firstName.length > 1){
                    // With only "Ann" usable, the first two letters give "An". A one-letter first
                    // name such as "A" with no last name ends in null.
                    return ProfileImage.InitialsImage("$firstLetter${firstName[1]}")
                } else {
                    return null
                }
            }
        }
    }
}

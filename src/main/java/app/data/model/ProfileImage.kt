/*
 * A profile picture source: URL with optional placeholder, resource id, or initials.
 */
package app.data.model

sealed class ProfileImage{
    class UrlImage(val url:String, val placeholder:String?):ProfileImage()
    class ResImage(val resId:Int):ProfileImage()
    class InitialsImage(val initials:String):ProfileImage()
}

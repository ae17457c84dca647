package app.comments.model

/**
 * Kinds of message carried by ViewState.UseComponent.
 */
sealed class Message {
    data class Dialog2(val title:String?=null, val message:String,val action:Signal?=null) : Message()
    data class None(val message: String?=null) : Message()
    data class SnackBar(val text: String) : Message()
}

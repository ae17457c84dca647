/*
 * States a flow sends to the UI: data, loading progress, or a message to show.
 */
package app.comments.model

sealed class ViewState{
    data class Data(val value:Any?): ViewState()
    data class Loading(val progressBarState: LoadingState) : ViewState()
    data class UseComponent(val uiComponent:Message) : ViewState()
}

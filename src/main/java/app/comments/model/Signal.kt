/*
 * Two signals, Stop and Start, that a Message.Dialog2 can carry as its action.
 */
package app.comments.model

sealed class Signal {
    object Stop : Signal()
    object Start : Signal()
}

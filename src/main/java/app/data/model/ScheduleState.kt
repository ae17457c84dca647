/*
 * Schedule state is either an on/off flag or a time kept as an unparsed string.
 */
package app.data.model

sealed class ScheduleState {
    class Enabled(val enabled: Boolean) : ScheduleState()
    class Scheduled(val time: String) : ScheduleState()
}

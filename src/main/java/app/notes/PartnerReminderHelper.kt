/*
 * Builds the data for the monthly recap reminder and decides whether that reminder is due, using
 * values from user preferences. buildPartnerReminder pairs a switch flag with a button label. The
 * flag comes from one of three preference getters, chosen by partner type. The label names the
 * previous month. isReminderDue compares the time elapsed since a stored timestamp against a
 * five-day limit.
 */
package app.notes

import app.base2.BaseErrorHandler
import app.partner.PartnerType
import app.model.WidgetData2
import app.prefs.UserPreferences
import app.ui.util.PressTimeTracker
import java.time.LocalDate
import me.valnerix.noteit.R

class PartnerReminderHelper(
    private val simplePreferences: UserPreferences
): BaseErrorHandler() {

    fun buildPartnerReminder(partnerType: PartnerType): WidgetData2 {
        // The previous month is taken in the device's default time zone, so a call in January
        // names December.
        val monthTxt = monthName(LocalDate.now().minusMonths(1).monthValue)
        // The formatted label is used only when a month name exists. Otherwise the text stays
        // empty.
        val preTxt = if(!monthTxt.isNullOrBlank()) stringInjector.getFormattedString(R.string.notes_recap_download_button,monthTxt) else ""
        // The when must cover every PartnerType value, so a new type added to the enum needs a
        // branch here.
        val switchVal = when(partnerType){
            PartnerType.ALL -> simplePreferences.isMonthlyRecapDefault()
            PartnerType.FRIEND -> simplePreferences.isMonthlyRecapBffs()
            PartnerType.PARTNER -> simplePreferences.isMonthlyRecapPartner()
        }

        return WidgetData2(switchVal, preTxt)

    }

    fun isReminderDue(): Boolean {
        try {
            // A missing or non-numeric stored timestamp throws here and is caught below, which
            // makes the result false.
            val value = simplePreferences.getMonthlyRecapTimestamp()!!.toLong()
            val timer = PressTimeTracker()
            timer.setStartTime(value)
            // The limit is 1000 × 60 × 60 × 24 × 5 = 432,000,000, which fits in an Int before it
            // is compared with the elapsed value.
            return timer.getElapsedTime()!! > (1000*60*60*24*5) //5 days
        } catch (ex: Exception){
            return false
        }
    }

    /**
     * Maps 1 to 12 to localized month strings and returns null for any other value.
     */
    private fun monthName(monthValue: Int): String? {
        return when(monthValue){
            1 -> stringInjector.getString(R.string.history_month_january)
            2 -> stringInjector.getString(R.string.history_month_february)
            3 -> stringInjector.getString(R.string.history_month_march)
            4 -> stringInjector.getString(R.string.history_month_april)
            5 -> stringInjector.getString(R.string.history_month_may)
            6 -> stringInjector.getString(R.string.history_month_june)
            7 -> stringInjector.getString(R.string.history_month_july)
            8 -> stringInjector.getString(R.string.history_month_august)
            9 -> stringInjector.getString(R.string.history_month_september)
            10 -> stringInjector.getString(R.string.history_month_october)
            11 -> stringInjector.getString(R.string.history_month_november)
            12 -> stringInjector.getString(R.string.history_month_december)
            else -> null
        }
    }
}

package app.base2

import android.os.Bundle
import me.valnerix.noteit.R

/**
 * Where the landing screen goes after the locale check (LocaleFeatureChecker.observeUpsellVariant):
 * a navigation destination id with its arguments. Default (a country on the SMS whitelist) signs up
 * by phone, Returning (has logged in before) signs in, Other signs up by email.
 */
sealed class ErrorResult(val destination: Int, val arguments: Bundle? = null) {
    class Default : ErrorResult(R.id.phoneFragment)

    class Returning : ErrorResult(R.id.signInFragment)

    class Other : ErrorResult(R.id.signUpFragment)
}

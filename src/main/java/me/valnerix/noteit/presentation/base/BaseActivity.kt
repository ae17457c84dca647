package me.valnerix.noteit.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Activity that sets layoutRes as its content through data binding in onCreate and keeps whether
 * the current screen is an onboarding one.
 */
abstract class BaseActivity<T : ViewDataBinding>(private val layoutRes: Int) : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var binding: T

    /**
     * True while the current screen is an onboarding one; the subclass updates it on each
     * destination change.
     */
    var isOnboarding: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutRes)
    }

    fun setOnboardingMode(isOnboarding: Boolean) {
        this.isOnboarding = isOnboarding
    }
}

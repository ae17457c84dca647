package me.valnerix.noteit.presentation.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.notes.WeeklyReminder
import app.prefs.FeatureFlags
import javax.inject.Inject

/**
 * ViewModel that controls the discount modal behavior.
 * Provides a countdown timer for the limited-time discount.
 */
@HiltViewModel
class DiscountViewModel @Inject constructor(
	private val featureFlags: FeatureFlags,
	private val popUpDiamondModalSchedulerUseCases: WeeklyReminder,
) : BaseViewModel() {

	private val mutableVisible = MutableLiveData(true)
	val visible: LiveData<Boolean> = mutableVisible

	private val mutableTimerText = MutableLiveData<String>()
	val timerText: LiveData<String> = mutableTimerText

	/**
	 * Countdown timer. Defaults to 5 minutes.
	 * Updates the timer text every second and sets visible back to true when finished.
	 */
	private val timer = object : CountDownTimer(DefaultTimerDuration, DefaultTimerTick) {
		// The last tick can fire with time still left, so the text is forced to "0:00" here and
		// the modal is shown again.
		override fun onFinish() {
			// Timer finished
			mutableTimerText.value = "0:00"
			mutableVisible.value = true
		}

		override fun onTick(millisUntilFinished: Long) {
			// Format remaining time as M:SS
			val minutes = (millisUntilFinished / (1000 * 60)).toInt()
			// Remainder within the minute, in whole seconds; for 125000 ms minutes is 2 and
			// seconds is 5, giving "2:05".
			val seconds = (millisUntilFinished % (1000 * 60) / 1000).toInt()
			// %01d leaves minutes unpadded while %02d keeps seconds two digits wide.
			mutableTimerText.value = String.format("%01d:%02d", minutes, seconds)
		}
	}

	init {
		// Hide and start the countdown only when the discount should be shown
		if (shouldShowDiscount()) {
			// Visible starts true; it is cleared only while the countdown runs, and onFinish sets
			// it back.
			mutableVisible.value = false
			startTimer()
		}
	}

	/**
	 * Checks if the discount modal should be displayed.
	 * Currently always returns false.
	 *
	 * @return true if discount should be shown, false otherwise
	 */
	fun shouldShowDiscount(): Boolean {
		return false
	}

	/**
	 * Starts the 5-minute countdown timer.
	 */
	fun startTimer() {
		timer.start()
	}

	companion object {
		private const val DefaultTimerDuration: Long = 5 * 60 * 1000 // 5 minutes in milliseconds
		private const val DefaultTimerTick: Long = 1000 // 1 second in milliseconds
	}
}

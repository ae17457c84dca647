/*
 * Runs a 20-second countdown, ticking once a second, for one phone number, and publishes the
 * remaining milliseconds and a finished flag. startTimer records the number, clears the flag and
 * restarts the single timer. onFinish then posts 0 and true. isRunningFor checks the stored number
 * against that flag.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SmsTimerViewModel @Inject constructor() : BaseViewModel() {

    private var phoneNumber: String? = null

    private val _timerFinished = MutableLiveData<Boolean>()
    val timerFinished: LiveData<Boolean> = _timerFinished

    private val _secondsLeft = MutableLiveData<Long>()
    val remainingMillis: LiveData<Long> = _secondsLeft

    /**
     * Created once and reused by every startTimer call. Despite the backing field's name, the
     * values it posts are milliseconds.
     */
    private var countDownTimer: CountDownTimer = object : CountDownTimer(COUNTDOWN_IN_MILLIS, ONE_SECOND) {
        override fun onTick(millisUntilFinished: Long) {
            _secondsLeft.value = millisUntilFinished
        }

        override fun onFinish() {
            _secondsLeft.value = 0L
            _timerFinished.value = true
        }
    }

    /**
     * The == false check makes a never-started timer, whose flag is still null, count as not
     * running.
     */
    fun isRunningFor(number: String) =
        phoneNumber == number && _timerFinished.value == false

    fun setPhoneNumber(number: String) {
        this.phoneNumber = number
    }

    /**
     * Starts the countdown for the given number, the one isRunningFor later matches against.
     */
    fun startTimer(number: String) {
        setPhoneNumber(number)
        _timerFinished.value = false
        // Drops any pending countdown so a repeated start counts again from 20000 ms.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * Cancels a running countdown without posting onFinish, so a following startTimer counts down
     * from the beginning.
     */
    fun stopTimer() {
        countDownTimer.cancel()
    }

    override fun onCleared() {
        countDownTimer.cancel()
        super.onCleared()
    }

    companion object {
        private const val COUNTDOWN_IN_MILLIS = 20000L
        private const val ONE_SECOND = 1000L
    }
}

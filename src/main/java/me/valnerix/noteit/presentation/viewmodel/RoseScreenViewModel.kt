/*
 * Reports whether a streak count is known and exactly zero; a null count counts as not zero.
 */
package me.valnerix.noteit.presentation.viewmodel

import base.BaseViewModel

class RoseScreenViewModel : BaseViewModel() {
    fun isStreakZero(currentStreak: Int?): Boolean {
        return currentStreak != null && currentStreak == 0
    }
}

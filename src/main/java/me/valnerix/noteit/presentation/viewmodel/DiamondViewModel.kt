/*
 * Builds the fixed list of benefits for the Diamond screen and publishes it as LiveData. loadItems
 * and diamondItems are the screen's names for loading and reading it.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.prefs.FeatureFlags
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.model.BenefitItem
import javax.inject.Inject

@HiltViewModel
class DiamondViewModel @Inject constructor(
    private val featureFlags: FeatureFlags
) : BaseViewModel() {

    private val _benefits = MutableLiveData<List<BenefitItem>>()
    val benefits: LiveData<List<BenefitItem>> = _benefits

    /**
     * Builds a fresh list of nine items in a fixed display order on each call and replaces the
     * previous value, so a second call does not double the list.
     */
    fun loadBenefits() {
        val list = mutableListOf<BenefitItem>()
        list += BenefitItem.subscriptionBenefit()
        list += BenefitItem.stickersBenefit()
        list += BenefitItem.adsFreeBenefit()
        list += BenefitItem.uploadGalleryBenefit()
        list += BenefitItem.specialFontsBenefit()
        list += BenefitItem.filtersBenefit()
        list += BenefitItem.themesBenefit()
        list += BenefitItem.fontsBenefit()
        list += BenefitItem.streakRepairBenefit()
        _benefits.value = list
    }

    /** The Diamond screen's name for loadBenefits. */
    fun loadItems() = loadBenefits()

    /** The Diamond screen's name for benefits. */
    fun diamondItems(): LiveData<List<BenefitItem>> = benefits
}

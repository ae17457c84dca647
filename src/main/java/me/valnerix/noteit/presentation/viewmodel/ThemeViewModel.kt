/*
 * Holds theme-picker state for the UI as LiveData: the theme list, the selected theme, a tapped
 * item and three Unit signals. loadThemes collects observeTheme into the selection, while
 * observeSelectedTheme collects observeThemes into the list and moves the selection to the first
 * item flagged selected. applyTheme and saveTheme store a theme through ThemeSettingsRepository
 * and then restart that list collection. selectedThemeLive mirrors the selection but skips nulls.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.ThemeAdapterItem
import app.prefs.FeatureFlags
import app.comments.model.ViewState
import app.notes.ThemeSettingsRepository

@HiltViewModel
class ThemeViewModel @Inject constructor(
    private val themeUseCases: ThemeSettingsRepository,
    private val featureFlags: FeatureFlags
) : BaseViewModel() {


    private val themesMutable = MutableLiveData<List<ThemeAdapterItem>>()
    val themes: LiveData<List<ThemeAdapterItem>> = themesMutable


    /**
     * Nullable, because loadThemes may store a null Data value and clearSelectedTheme sets it to
     * null.
     */
    private val selectedThemeMutable = MutableLiveData<ThemeAdapterItem?>()
    val selectedTheme: LiveData<ThemeAdapterItem?> = selectedThemeMutable


    private val themeItemMutable = MutableLiveData<ThemeAdapterItem>()
    val themeItem: LiveData<ThemeAdapterItem> = themeItemMutable

    private val themeAppliedMutable = MutableLiveData<Event<Unit>>()
    val themeApplied: LiveData<Event<Unit>> = themeAppliedMutable

    private val themeSettingsMutable = MutableLiveData<Event<Unit>>()
    val themeSettings: LiveData<Event<Unit>> = themeSettingsMutable

    private val themeResetMutable = MutableLiveData<Event<Unit>>()
    val themeReset: LiveData<Event<Unit>> = themeResetMutable


    /**
     * LiveData.value setters must run on the main thread, and this holds for every setter in this
     * class.
     */
    fun notifyThemeApplied() {
        themeAppliedMutable.value = Event(Unit)
    }

    fun loadThemes() {
        launch {
            themeUseCases.observeTheme().onEach { viewState ->
                    when (viewState) {
                        is ViewState.Loading -> Unit
                        is ViewState.Data -> {
                            selectedThemeMutable.value = viewState.value as ThemeAdapterItem?
                        }
                        is ViewState.UseComponent -> Unit
                    }
                }.launchIn(this)
        }
    }

    fun observeSelectedTheme() {
        launch {
            themeUseCases.observeThemes().onEach { viewState ->
                when (viewState) {
                    is ViewState.Loading -> Unit
                    is ViewState.Data -> {
                        themesMutable.value = viewState.value as List<ThemeAdapterItem>
                        // If no item is flagged, the selection keeps its old value; with [A, B
                        // selected, C selected], B is chosen.
                        themesMutable.value?.firstOrNull { it.selected }?.let {
                            selectedThemeMutable.value = it
                        }
                    }
                    is ViewState.UseComponent -> Unit
                }
            }.launchIn(this)
        }
    }

    // Re-emits the current selection so observers refresh
    fun restoreSelectedTheme() {
        // Setting the same object still notifies active observers, because LiveData dispatches on
        // every set; a null selection emits nothing.
        selectedThemeMutable.value?.let { selected -> selectedThemeMutable.value = selected }
    }

    fun applyTheme(theme: ThemeAdapterItem){
        themeUseCases.saveTheme(theme)
        // Reloading after the save lets the list and the selection pick up the stored theme; each
        // call adds another collector.
        observeSelectedTheme()
    }

    /** Saves the theme as the app's theme (the Diamond sheet, once subscribed). */
    fun saveTheme(theme: ThemeAdapterItem) = applyTheme(theme)

    /** Forgets the theme picked but not applied. */
    fun clearSelectedTheme() {
        // selectedThemeLive ignores this null and keeps the last theme.
        selectedThemeMutable.value = null
    }

    fun selectThemeItem(item: ThemeAdapterItem) {
        themeItemMutable.value = item
    }

    fun notifyThemeReset() {
        themeResetMutable.value = Event(Unit)
    }

    /** The selected theme, once one is selected (no null values). */
    val selectedThemeLive: LiveData<ThemeAdapterItem> =
        androidx.lifecycle.MediatorLiveData<ThemeAdapterItem>().apply {
            // Nulls are skipped, so this value changes only to a non-null theme; the source is
            // observed only while the mediator has active observers.
            addSource(selectedThemeMutable) { theme -> theme?.let { value = it } }
        }
}

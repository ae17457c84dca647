package extensions

import androidx.fragment.app.Fragment
import app.prefs.FeatureFlags
import dagger.hilt.android.EntryPointAccessors
import me.valnerix.noteit.widget.NoteItWidget

/** The app's feature flags (remote config), from the application component. */
fun Fragment.getAppConfig(): FeatureFlags =
    EntryPointAccessors.fromApplication(requireContext(), NoteItWidget.WidgetEntryPoint::class.java).getFeatureFlags()

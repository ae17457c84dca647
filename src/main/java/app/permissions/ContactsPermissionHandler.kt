/*
 * Asks for the permissions listed by ContactSuggestionsRepository through a launcher registered
 * when the handler is built, and reports the outcome through onPermissionResult. requestContacts
 * stores showSettingsPrompt before launching, and the result callback reads it later to decide
 * whether to offer a settings dialog after a denial. That dialog runs onDismissCallback only when
 * it closes without its settings button being pressed.
 */
package app.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.core.ContextUtils
import app.notes.ContactSuggestionsRepository
import com.mixpanel.android.mpmetrics.MixpanelAPI
import me.valnerix.noteit.R

class ContactsPermissionHandler(
    private val fragment: Fragment,
    private val mixpanel: MixpanelAPI,
    private val onPermissionResult: (Boolean) -> Unit,
) {

    var onDismissCallback: (() -> Unit)? = null
    /**
     * Overwritten by each requestContacts call and read only in the launcher callback for that
     * request.
     */
    private var showSettingsPrompt = true


    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val permissionsEnabled = permissions.values.filter { it == true }
            // Counts as granted only if every returned entry is true. An empty result map does
            // not pass.
            if (permissions.isNotEmpty() && permissionsEnabled.size == permissions.size) {
//                permissions granted
                onPermissionResult(true)

                mixpanel.people.set("contactsEnabled", true)

            } else {
                onPermissionResult(false)
                // The dialog appears when at least one permission no longer has a rationale to
                // show. With two permissions whose rationale flags are true and false,
                // shouldShowRationale returns false and the dialog opens.
                if (showSettingsPrompt && permissions.isNotEmpty() && !shouldShowRationale()) {
                    showSettingsDialog()
                }
            }
        }

    fun shouldShowRationale(): Boolean {
        // True only when every permission wants a rationale. With no attached activity each check
        // is false, so the result is false unless the list is empty.
        return ContactSuggestionsRepository.getPermissions().all { permission ->
            fragment.activity?.shouldShowRequestPermissionRationale(permission) == true
        }
    }

    fun hasContactsPermission() =
        ContactSuggestionsRepository.hasPermissions(fragment.requireContext())

    fun requestContacts(showSettingsPrompt: Boolean) {
        this.showSettingsPrompt = showSettingsPrompt
        permissionLauncher.launch(ContactSuggestionsRepository.getPermissions())
    }

    fun showSettingsDialog() {

        fragment.activity?.apply {

            // The positive button sets this before the dialog dismisses, so the dismiss listener
            // skips onDismissCallback. The cancel button, back press or outside touch leave it
            // false, and the callback runs.
            var clicked = false

            val dTitle = getString(R.string.contacts_denied_title)
            val dMsg = getString(R.string.contacts_denied_message)
            val btnOk = getString(R.string.open_settings)
            val btnCancel = getString(R.string.btn_cancel)

            fragment.activity?.let {
                var dialog = AlertDialog.Builder(it)

                dialog.setTitle(dTitle)
                dialog.setMessage(dMsg)
                dialog.setCancelable(true)
                btnOk?.let {
                    dialog.setPositiveButton(btnOk) { dialog, which ->
                        clicked = true
                        ContextUtils.openAppSettings(this@apply)
                        dialog.dismiss()

                    }
                }
                btnCancel?.let {
                    dialog.setNegativeButton(btnCancel) { dialog, which ->
                        dialog.dismiss()
                    }
                }
                dialog.setOnDismissListener {
                    if (!clicked) {
                        onDismissCallback?.invoke()

                    }
                }

                dialog.show()
            }
        }
    }
}

/*
 * Fragment extensions for a top-pinned custom snackbar, Google sign-in, video sharing, dialing,
 * and bottom-sheet or alert dialogs, most of them handing off to activity functions or dialog
 * classes. Sign-in takes two steps: registerGoogleSignIn creates the launcher during fragment
 * setup, then startGoogleSignIn either uses a cached unexpired account or launches the sign-in
 * intent, whose result comes back through that launcher to handleSignInResult. The bottom-sheet
 * helpers wrap caller lambdas so that each button dismisses the sheet first. Several helpers
 * return quietly when the fragment has no activity, while those calling requireActivity or
 * requireContext throw.
 */
package app.ui.util

import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.comments.model.Message
import core.createRefreshIndicator
import core.openSms
import androidx.navigation.fragment.findNavController
import app.model.ImageType
import app.prefs.UserPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.io.File
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.bottomsheet.CustomBottomSheetDialog
import me.valnerix.noteit.presentation.bottomsheet.PhoneHelpSimplerBottomSheetDialog
import me.valnerix.noteit.presentation.model.HelpDialogSimplerItem

/**
 * Shows a snackbar on this sheet's view with its content replaced by R.layout.layout_snackbar.
 * Unless customLayoutParams is given, the snackbar is pinned to the top and pushed down by
 * topOffset pixels. The default offset is 32 dp at the system display density, e.g. 32 × 2.75 = 88
 * px, and it is added to the existing top margin.
 */
fun BottomSheetDialogFragment.makeSnackbar(
    text: String,
    duration: Int = Snackbar.LENGTH_LONG,
    topOffset: Int = (32 * Resources.getSystem().displayMetrics.density).toInt(),
    customLayoutParams: ViewGroup.MarginLayoutParams? = null
): Snackbar {
    val snackbar = Snackbar.make(requireView(), text, duration)
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    snackbarLayout.setBackgroundColor(0x00000000)
    val customView =
        LayoutInflater.from(requireContext()).inflate(R.layout.layout_snackbar, null)
    val textView = customView.findViewById<TextView>(R.id.snackbar_text)
    textView.text = text
    snackbarLayout.elevation = 100f
    if (customLayoutParams != null) {
        snackbarLayout.layoutParams = customLayoutParams
    } else {
        // The snackbar's parent must supply CoordinatorLayout.LayoutParams; any other type makes
        // this cast throw ClassCastException.
        val lp = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val marginLP = lp
        marginLP.gravity = Gravity.TOP
        marginLP.setMargins(
            lp.leftMargin,
            lp.topMargin + topOffset,
            lp.rightMargin,
            lp.bottomMargin
        )
        snackbarLayout.layoutParams = marginLP
    }
    // Drops the default text and action views so only the inflated layout shows, with no padding
    // around it.
    snackbarLayout.removeAllViews()
    snackbarLayout.setPadding(0, 0, 0, 0)
    snackbarLayout.addView(customView)
    snackbar.show()
    return snackbar
}

/**
 * Its result arrives in whatever callback the launcher was registered with.
 */
private fun launchSignIn(
    client: GoogleSignInClient,
    launcher: ActivityResultLauncher<Intent>
) {
    val signInIntent: Intent = client.signInIntent
    launcher.launch(signInIntent)
}

/**
 * Default no-op for onDismiss in showComponentDialog.
 */
private fun emptyAction() = Unit

/**
 * Returns without doing anything when the fragment has no activity; otherwise passes the message,
 * onDismiss and this fragment's NavController to the activity's showUiComponent.
 */
fun Fragment.showComponentDialog(
    uiComponent: Message,
    onDismiss: () -> Unit = { emptyAction() }
) {
    val activity = activity ?: return
    val requestManager = findNavController()
    activity.showUiComponent(uiComponent, onDismiss, requestManager)
}

fun Fragment.createSwipeRefresh(): androidx.swiperefreshlayout.widget.CircularProgressDrawable =
    requireContext().createRefreshIndicator()

/**
 * Must be called during fragment setup (initialization, onAttach or onCreate), because
 * registerForActivityResult throws after that; the returned launcher is the one startGoogleSignIn
 * expects.
 */
fun Fragment.registerGoogleSignIn(onLoginSuccess: (GoogleSignInAccount) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSignInResult(onLoginSuccess, this, result)
    }

private fun handleSignInResult(
    onLoginSuccess: (GoogleSignInAccount) -> Unit,
    fragment: Fragment,
    result: ActivityResult
) {
    // Of the results that do not sign in, a cancelled one shows a dialog, using the exception
    // message or the cancel string if there is none. Google's sign-in activity answers a cancel with
    // RESULT_CANCELED and the status SIGN_IN_CANCELLED; other non-OK results show the exception
    // message or the error string.
    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
    if (result.resultCode == Activity.RESULT_OK) {
        if (task.isSuccessful) {
            // Reached only after isSuccessful, since getResult on a failed task throws.
            val account = task.getResult()
            onLoginSuccess(account)
        } else if (task.isCanceled) {
            val message = task.getException()?.message ?: fragment.getString(R.string.auth_sign_in_cancelled)
            fragment.showErrorDialog(message)
        }
    } else if ((task.exception as? ApiException)?.statusCode ==
        GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
        fragment.showErrorDialog(fragment.getString(R.string.auth_sign_in_cancelled))
    } else {
        fragment.showErrorDialog(task.exception?.message ?: fragment.getString(R.string.auth_error))
    }
}

/**
 * Returns without doing anything when the fragment has no activity; otherwise hands the container
 * to the activity's loadBannerAd.
 */
fun Fragment.showLoading(container: ViewGroup) {
    val act = activity ?: return
    act.loadBannerAd(container)
}

/**
 * When the device already has an unexpired signed-in account, onSuccess runs at once with no UI.
 * Otherwise the sign-in intent goes through resultLauncher; on that path onSuccess is not called
 * here, and the outcome reaches the launcher's own callback instead.
 */
fun Fragment.startGoogleSignIn(
    resultLauncher: ActivityResultLauncher<Intent>,
    onSuccess: (GoogleSignInAccount) -> Unit
) {
    // Requests an ID token for the given web client ID plus the email address, on top of the basic
    // profile from DEFAULT_SIGN_IN.
    val gso = GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
        .requestEmail()
        .build()
    val client = GoogleSignIn.getClient(requireActivity(), gso)
    val lastFirebaseAccount = GoogleSignIn.getLastSignedInAccount(requireActivity())
    if (lastFirebaseAccount != null && !lastFirebaseAccount.isExpired) {
        onSuccess(lastFirebaseAccount)
    } else {
        launchSignIn(client, resultLauncher)
    }
}

/**
 * Shows a cancelable alert titled with R.string.auth_error. The OK label comes from the system
 * resources, so it follows the device locale rather than the app's, and the button only closes the
 * dialog.
 */
fun Fragment.showErrorDialog(message: String) {
    val title = getString(R.string.auth_error)
    val button = Resources.getSystem().getString(android.R.string.ok)
    val activity = activity ?: return
    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setCancelable(true)
    if (button != null) {
        builder.setPositiveButton(
            button,
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.dismiss()
                }
            })
    }
    builder.setOnDismissListener(
        object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {}
        })
    builder.show()
}

fun showBottomSheetOnce(
    fm: FragmentManager,
    displayingFragment: BottomSheetDialogFragment?,
    tag: String
) {
    // True when no fragment carries this tag yet. The sheet is shown only then, and only if it is
    // non-null and not already added.
    val existed = fm.findFragmentByTag(tag) == null
    if (existed && displayingFragment != null && !displayingFragment.isAdded) {
        displayingFragment.show(fm, tag)
    }
}

/**
 * Opens UserPreferences under the given name with this fragment's context; requireContext throws
 * when the fragment is detached.
 */
fun Fragment.createNamedHelper(name: String = "DEFAULT") = UserPreferences(requireContext(), name)

/**
 * Swallows any Exception from action and logs it under BINDING_UNAVAILABLE with the fragment class
 * and lifecycle state, e.g. "<class>; DESTROYED". Errors still propagate. Because the function is
 * inline, the lambda may return from the caller.
 */
inline fun Fragment.runSafely(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        CrashLogger.logException(
            e,
            ErrorCategory.BINDING_UNAVAILABLE,
            "${javaClass.name}; ${lifecycle.currentState.name}"
        )
    }
}

/**
 * Gives false only on ActivityNotFoundException; any other exception propagates. It also gives
 * true when dialPhone returned early because the fragment was detached.
 */
fun Fragment.tryDial(phoneNumber: String, message: String): Boolean {
    return try {
        dialPhone(phoneNumber, message)
        true
    } catch (ex: ActivityNotFoundException) {
        false
    }
}

/**
 * Offers a chooser for an MP4 with a link in EXTRA_TEXT. The authority must match a FileProvider
 * declared in the manifest. The URI is built outside the try, so a file outside the provider's
 * paths throws IllegalArgumentException to the caller; failures while starting the chooser go to
 * Crashlytics.
 */
fun Fragment.shareVideo(file: File) {
    val uri: Uri = FileProvider.getUriForFile(requireContext(), "com.example.app.fileprovider", file)
    try {
        val shareIntent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.type = "video/mp4"
            // Lets the receiving app read the content URI without holding a file permission of its
            // own.
            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this.putExtra(Intent.EXTRA_TEXT, "https://app.example")
            this.putExtra(Intent.EXTRA_STREAM, uri)
        }
        requireContext().startActivity(Intent.createChooser(shareIntent, getString(R.string.fragment_x_send_via_chooser_hint)))
    } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
        e.printStackTrace()
    }
}

/**
 * Passes the number and message to the activity's openSms; does nothing when the fragment is
 * detached.
 */
fun Fragment.dialPhone(phoneNumber: String, message: String) {
    val act = activity ?: return
    act.openSms(phoneNumber, message)
}

/**
 * Sends the MP4 straight to package pack, adding the link only for ImageType.WHATSAPP's package.
 * URI building is also inside the try, so a bad file or an app that is not installed
 * (ActivityNotFoundException) is recorded to Crashlytics rather than thrown.
 */
fun Fragment.shareVideoTo(file: File, pack: String) {
    try {
        val uri: Uri = FileProvider.getUriForFile(requireContext(), "com.example.app.fileprovider", file)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "video/mp4"
        shareIntent.setPackage(pack)
        if (pack == ImageType.WHATSAPP.packageName) shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://app.example"
        )
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        requireActivity().startActivity(shareIntent)
    } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
        e.printStackTrace()
    }
}

/**
 * Forwards to showBottomSheetDialog on requireActivity(), which throws when the fragment is
 * detached.
 */
fun Fragment.showConfirmDialog(
    title: String? = null,
    description: String? = null,
    negativeText: String? = null,
    textPositiveBtn: String,
    alternativeText: String? = null,
    cancelable: Boolean = true,
    showCloseButton: Boolean,
    showAlternative: Boolean = false,
    onSecondClick: (() -> Unit)? = null,
    onFirstClick: (() -> Unit)? = null,
    onAlternativeClick: (() -> Unit)? = null
) = showBottomSheetDialog(
    requireActivity(),
    title,
    description,
    negativeText,
    textPositiveBtn,
    alternativeText,
    cancelable,
    showCloseButton,
    showAlternative,
    onSecondClick,
    onFirstClick,
    onAlternativeClick
)

/**
 * Builds a CustomBottomSheetDialog, applies cancelable and shows it in the activity. Each callback
 * dismisses the sheet before invoking its lambda; a null lambda only dismisses.
 */
fun showBottomSheetDialog(
    activity: FragmentActivity,
    title: String?,
    description: String?,
    negativeText: String?,
    textPositiveBtn: String,
    alternativeText: String?,
    cancelable: Boolean,
    showCloseButton: Boolean,
    showAlternative: Boolean,
    onSecondClick: (() -> Unit)?,
    onFirstClick: (() -> Unit)?,
    onAlternativeClick: (() -> Unit)?
) {
    val dialog = CustomBottomSheetDialog.newInstance(title, description, negativeText, textPositiveBtn, alternativeText, showCloseButton, showAlternative)
    dialog.setCancelable(cancelable)
    dialog.setListener(
        object : CustomBottomSheetDialog.Callback {
            override fun onSecondClick() {
                dialog.dismiss()
                onSecondClick?.invoke()
            }

            override fun onFirstClick() {
                dialog.dismiss()
                onFirstClick?.invoke()
            }

            override fun onAlternativeClick() {
                dialog.dismiss()
                onAlternativeClick?.invoke()
            }

        }
    )
    if (!dialog.isAdded) {
        dialog.showIn(activity)
    }
}

/**
 * Does nothing when detached; otherwise hands both callbacks to the activity's showLogoutDialog.
 */
fun Fragment.showLogoutConfirm(onLogoutConfirmed: () -> Unit, onLogoutCanceled: () -> Unit) {
    val activity = activity ?: return
    activity.showLogoutDialog(onLogoutConfirmed, onLogoutCanceled)
}

fun Fragment.showPhoneHelp(
    item1: HelpDialogSimplerItem? = null,
    item2: HelpDialogSimplerItem? = null,
    item3: HelpDialogSimplerItem? = null,
    onItem1Selected: (() -> Unit)? = null,
    onItem2Selected: (() -> Unit)? = null,
    onItem3Selected: (() -> Unit)? = null
) {
    showPhoneHelpDialog(
        requireActivity(),
        item1,
        item2,
        item3,
        onItem1Selected,
        onItem2Selected,
        onItem3Selected
    )
}
/**
 * Always cancelable. As in showBottomSheetDialog, each item callback dismisses the sheet before
 * invoking its lambda, and a null lambda only dismisses.
 */
fun showPhoneHelpDialog(
    activity: FragmentActivity,
    item1: HelpDialogSimplerItem?,
    item2: HelpDialogSimplerItem?,
    item3: HelpDialogSimplerItem?,
    onItem1Selected: (() -> Unit)?,
    onItem2Selected: (() -> Unit)?,
    onItem3Selected: (() -> Unit)?
) {
    val dialog: PhoneHelpSimplerBottomSheetDialog =
        PhoneHelpSimplerBottomSheetDialog.newInstance(item1, item2, item3)
    dialog.setCancelable(true)
    dialog.setListener(
        object : PhoneHelpSimplerBottomSheetDialog.ItemClickListener {
            override fun onItem1Selected() {
                dialog.dismiss()
                onItem1Selected?.invoke()
            }

            override fun onItem2Selected() {
                dialog.dismiss()
                onItem2Selected?.invoke()
            }

            override fun onItem3Selected() {
                dialog.dismiss()
                onItem3Selected?.invoke()
            }
        }
    )

    if (!dialog.isAdded) {
        dialog.showFrom(activity)
    }
}

/**
 * The app's "DEFAULT" preferences file, opened with this fragment's context.
 */
fun Fragment.userPreferences(): UserPreferences = UserPreferences(requireContext())

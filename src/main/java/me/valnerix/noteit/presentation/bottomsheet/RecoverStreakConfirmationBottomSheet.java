/*
 * Bottom sheet that asks the user to confirm recovering a streak, showing the one-time purchase
 * price and how many notes will come back. The caller sets the listener, streak count and product
 * details before the view is built. onViewCreated reads them once to fill the layout, so setter
 * calls after that do not change a sheet already shown. The trackDismiss flag links the confirm
 * path and onDismiss: closing the sheet any other way logs a dismissal through the analytics
 * object made in onCreateView, while confirming skips that log and calls the listener.
 */
package me.valnerix.noteit.presentation.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import analytics.RecoverStreakAnalytics;

import app.databinding.BottomSheetRecoverStreakBinding;

import androidx.navigation.fragment.NavHostFragment;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.activity.MainActivity;

import kotlin.jvm.internal.Lambda;

public final class RecoverStreakConfirmationBottomSheet extends Hilt_RecoverStreakConfirmationBottomSheet<BottomSheetRecoverStreakBinding> {
    static {
        new Companion(null);
    }

    /**
     * Set in onCreateView; onDismiss throws if the sheet is dismissed before any view was created.
     */
    private RecoverStreakAnalytics analytics;

    /**
     * Resolves to this sheet's NavController on first access, not in the constructor, where the
     * sheet is not yet in a nav host.
     */
    private final kotlin.Lazy analyticsLazy;

    private com.android.billingclient.api.ProductDetails productDetails;

    /**
     * Null leaves the layout's own notes text in place.
     */
    private Integer streakCount;

    private Listener listener;

    /**
     * Starts true, so every dismissal is logged unless the confirm button clears it first.
     */
    private boolean trackDismiss;

    public RecoverStreakConfirmationBottomSheet() {
        super(R.layout.bottom_sheet_recover_streak);
        analyticsLazy = kotlin.LazyKt.lazy(new Initializer());
        trackDismiss = true;
    }

    final class Initializer extends Lambda<androidx.navigation.NavController> implements kotlin.jvm.functions.Function0<androidx.navigation.NavController> {
        Initializer() {
            super(0);
        }

        @Override
        public final androidx.navigation.NavController invoke() {
            return NavHostFragment.findNavController(RecoverStreakConfirmationBottomSheet.this);
        }
    }

    // Confirming closes the sheet without counting it as a dismissal.
    private static final void onConfirmClicked(RecoverStreakConfirmationBottomSheet sheet, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Cleared before dismiss(), so an onDismiss that follows does not log a dismissal.
        sheet.trackDismiss = false;
        sheet.dismiss();
        // With no listener set, confirming only closes the sheet.
        Listener listener = sheet.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setStreakCount(Integer streakCount) {
        this.streakCount = streakCount;
    }

    public final void setProductDetails(com.android.billingclient.api.ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        MainActivity mainActivity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Any host other than MainActivity passes null instead of a Mixpanel instance. analytics
        // is assigned either way, and onDismiss depends on that.
        FragmentActivity host = getActivity();
        if (host instanceof MainActivity) {
            mainActivity = (MainActivity) host;
        } else {
            mainActivity = null;
        }
        this.analytics = new RecoverStreakAnalytics(mainActivity != null ? mainActivity.getMixpanel() : null );
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String price;
        com.android.billingclient.api.ProductDetails details = this.productDetails;
        if (details != null) {
            com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
            // Price text is applied only when the product has a one-time offer with a formatted
            // price. Missing details or no such offer leave the layout's default button and
            // description.
            if (offer != null && (price = offer.getFormattedPrice()) != null) {
                ((BottomSheetRecoverStreakBinding) getBinding())
                        .confirmButton.setTextEnd(price);
                ((BottomSheetRecoverStreakBinding) getBinding())
                        .confirmButton.setTextEndSize(12.0f);
                ((BottomSheetRecoverStreakBinding) getBinding())
                        .secondaryDescription.setText(getString(R.string.recover_streak_secondary_description_android, price));
            }
        }
        Integer streak = this.streakCount;
        if (streak != null) {
            // A count of 1 picks the singular string, and every other value, 0 and negatives
            // included, picks the plural one. For example, 5 gives recover_n_notes_android
            // formatted with 5.
            int intValue = streak.intValue();
            ((BottomSheetRecoverStreakBinding) getBinding()).recoverNotesText
                    .setText(intValue == 1 ? getString(R.string.recover_one_note, Integer.valueOf(intValue)) : getString(R.string.recover_n_notes_android, Integer.valueOf(intValue)));
        }
        ((BottomSheetRecoverStreakBinding) getBinding())
                .confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view1) {
                RecoverStreakConfirmationBottomSheet.onConfirmClicked(RecoverStreakConfirmationBottomSheet.this, view1);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Read before super.onDismiss, so the log reflects whether the confirm button closed the
        // sheet.
        if (this.trackDismiss) {
            RecoverStreakAnalytics tracker = this.analytics;
            if (tracker == null) {
                // This call throws, so the null assignment after it is never reached when the code
                // runs.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                tracker = null;
            }
            tracker.logDismissed();
        }
        super.onDismiss(dialog);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Implemented by the caller to carry out the recovery once the user confirms.
     */
    public interface Listener {
        void onConfirm();
    }
}

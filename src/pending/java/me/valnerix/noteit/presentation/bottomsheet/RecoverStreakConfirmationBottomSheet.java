package me.valnerix.noteit.presentation.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import analytics.RecoverStreakAnalytics;

import databinding.BottomSheetRecoverStreakBinding;

import k1.d_2;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.MainActivity;

import xe.n_2;

public final class RecoverStreakConfirmationBottomSheet extends Hilt_RecoverStreakConfirmationBottomSheet<BottomSheetRecoverStreakBinding> {
    static {
        new Companion(null);
    }

    private RecoverStreakAnalytics analytics;

    private final je.i_2 analyticsLazy;

    private com.android.billingclient.api.k_2 productDetails;

    /**
     * Null leaves the notes text as laid out; it is only read in onViewCreated.
     */
    private Integer streakCount;

    private Listener listener;

    /**
     * Starts true; only confirming clears it, so onDismiss logs just the closes that were not a
     * confirmation.
     */
    private boolean trackDismiss;

    public RecoverStreakConfirmationBottomSheet() {
        super(R.layout.bottom_sheet_recover_streak);
        analyticsLazy = je.j_2.b(new Initializer());
        trackDismiss = true;
    }

    final class Initializer extends n_2<i1.i_2> implements we.a_2<i1.i_2> {
        Initializer() {
            super(0);
        }

        @Override
        public final i1.i_2 g() {
            return d_2.a(RecoverStreakConfirmationBottomSheet.this);
        }
    }

    // Confirming closes the sheet without counting it as a dismissal.
    private static final void onConfirmClicked(RecoverStreakConfirmationBottomSheet sheet, View view) {
        xe.l_2.e(sheet, "this$0");
        // Cleared before W1(), so an onDismiss that follows does not log a dismissal.
        sheet.trackDismiss = false;
        sheet.W1();
        // Without a listener, confirming only closes the sheet.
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

    /**
     * Read only in onViewCreated, so it must be set before the view is created for the price to
     * appear.
     */
    public final void setProductDetails(com.android.billingclient.api.k_2 productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        MainActivity mainActivity;
        xe.l_2.e(inflater, "inflater");
        FragmentActivity host = p();
        if (host instanceof MainActivity) {
            mainActivity = (MainActivity) host;
        } else {
            mainActivity = null;
        }
        // The tracker gets a null Mixpanel when the host is not MainActivity; analytics is
        // assigned only here.
        this.analytics = new RecoverStreakAnalytics(mainActivity != null ? mainActivity.getMixpanel() : null );
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        xe.l_2.e(view, "view");
        super.onViewCreated(view, bundle);
        String price;
        com.android.billingclient.api.k_2 details = this.productDetails;
        if (details != null) {
            com.android.billingclient.api.k_2.a_2 offer = details.a();
            // The price fills the button and the secondary description only when details, an offer
            // and a price all exist; otherwise the layout defaults stay.
            if (offer != null && (price = offer.a()) != null) {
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
            // Exactly 1 uses recover_one_note; any other value, including 0, uses
            // recover_n_notes_android, e.g. 5 gives the plural text.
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
        xe.l_2.e(dialog, "dialog");
        if (this.trackDismiss) {
            RecoverStreakAnalytics tracker = this.analytics;
            if (tracker == null) {
                xe.l_2.t("analytics");
                tracker = null;
            }
            tracker.logDismissed();
        }
        super.onDismiss(dialog);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(xe.g_2 marker) {
            this();
        }
    }

    /**
     * Called after the sheet is told to close on confirm.
     */
    public interface Listener {
        void onConfirm();
    }
}

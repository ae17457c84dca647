package me.valnerix.noteit.presentation.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ShareAdapter;

import analytics.BottomSheetAnalytics;

import databinding.BottomSheetShareActionBinding;

import java.util.List;

import je.x_2;

import me.valnerix.noteit.domain.model.ShareTarget;
import me.valnerix.noteit.presentation.MainActivity;
import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment;

import util.PackageUtils;

import xe.n_2;

public final class ShareActionBottomSheet extends BaseBottomSheetDialogFragment<BottomSheetShareActionBinding> {
    static {
        new Companion(null);
    }

    private we.l_2<ShareTarget, x_2> onItemClick;
    private List<ShareTarget> items;
    private ShareAdapter shareAdapter;

    private je.i_2 itemsLazy;

    protected ShareActionBottomSheet() {
        super(0);
    }

    private final List<ShareTarget> getItems() {
        return (List) this.itemsLazy.getValue();
    }

    // Keeps targets without a package and targets whose package is installed.
    private final void refreshItems() {
        // Rebuilt in place rather than replaced, because the adapter was given this same list
        // object.
        this.items.clear();
        for (ShareTarget shareTarget : getItems()) {
            String packageName = shareTarget.getPackageName();
            x_2 result;
            // A target with no package is always kept; one with a package is kept only if that
            // package is installed.
            if (packageName == null) {
                result = null;
            } else {
                // Needs the sheet to be attached, since requireContext is used for every target
                // that has a package.
                Context context = requireContext();
                xe.l_2.d(context, "requireContext()");
                if (PackageUtils.isPackageInstalled(context, packageName)) {
                    this.items.add(shareTarget);
                }
                result = x_2.a;
            }
            if (result == null) {
                this.items.add(shareTarget);
            }
        }
    }

    public final we.l_2<ShareTarget, x_2> getOnItemClick() {
        return this.onItemClick;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        xe.l_2.e(layoutInflater, "inflater");
        FragmentActivity host = p();
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        new BottomSheetAnalytics(mainActivity != null ? mainActivity.getMixpanel() : null, "settings_bottom_sheet");
        // Filters before the view exists, so the adapter built in onViewCreated starts with the
        // filtered list.
        refreshItems();
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        xe.l_2.e(view, "view");
        super.onViewCreated(view, bundle);
        final class ItemClick extends n_2 implements we.l_2<ShareTarget, x_2> {
            ItemClick() {
                super(1);
            }

            public final void a(ShareTarget shareTarget) {
                xe.l_2.e(shareTarget, "it");
                // onItemClick is looked up at click time, so a callback set after the view is
                // built is still used.
                ShareActionBottomSheet.this.getOnItemClick().x(shareTarget);
            }

            @Override
            public x_2 x(ShareTarget shareTarget) {
                a(shareTarget);
                return x_2.a;
            }
        }
        ShareAdapter adapter;
        // The adapter receives this.items itself, the list refreshItems clears and refills.
        this.shareAdapter = new ShareAdapter(this.items, new ItemClick());
        RecyclerView recyclerView = ((BottomSheetShareActionBinding) getBinding()).shareList;
        ShareAdapter currentAdapter = this.shareAdapter;
        if (currentAdapter == null) {
            xe.l_2.t("shareAdapter");
            adapter = null;
        } else {
            adapter = currentAdapter;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void S0() {
        // Re-filters before the adapter call, so packages installed or removed since the last pass
        // show up.
        refreshItems();
        ShareAdapter adapter = this.shareAdapter;
        if (adapter == null) {
            xe.l_2.t("shareAdapter");
            adapter = null;
        }
        adapter.l();
        super.S0();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(xe.g_2 marker) {
            this();
        }
    }
}

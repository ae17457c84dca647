/*
 * Bottom sheet that lists share targets and forwards the chosen one to a callback the caller
 * supplies. A fixed list of candidate targets is built lazily. refreshItems filters it into items,
 * keeping targets whose app is installed and targets that name no package. In onViewCreated that
 * list goes to a ShareOptionsAdapter, and onResume filters the same list object again and tells
 * the adapter to redraw. Apps installed or removed while the sheet was in the background therefore
 * show up on return. setOnItemClick must be called before the user taps a row.
 */
package me.valnerix.noteit.presentation.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ShareOptionsAdapter;

import analytics.BottomSheetAnalytics;

import app.databinding.BottomSheetShareActionBinding;

import java.util.List;

import kotlin.Unit;

import app.model.ImageType;
import me.valnerix.noteit.presentation.activity.MainActivity;
import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment;

import app.core.ContextUtils;

import kotlin.jvm.internal.Lambda;

public final class ShareActionBottomSheet extends BaseBottomSheetDialogFragment<BottomSheetShareActionBinding> {
    static {
        new Companion(null);
    }

    /**
     * Called with the tapped target. It must be set before any click, because ItemClick invokes it
     * without a null check.
     */
    private kotlin.jvm.functions.Function1<ImageType, Unit> onItemClick;
    /**
     * The filtered targets. The list is cleared and refilled in place, never replaced, so the
     * adapter keeps working on the same list object.
     */
    private List<ImageType> items;
    private ShareOptionsAdapter shareAdapter;

    /**
     * Candidate targets in display order, created on the first getItems call and kept for the
     * sheet's lifetime.
     */
    private kotlin.Lazy itemsLazy;

    public ShareActionBottomSheet() {
        super(me.valnerix.noteit.R.layout.bottom_sheet_share_action);
        // The targets of the home share sheet's share page (ShareVideoFragment.getShareOptions).
        this.itemsLazy = kotlin.LazyKt.lazy(() -> java.util.Arrays.asList(ImageType.SNAPCHAT, ImageType.INSTAGRAM,
                ImageType.TIKTOK, ImageType.GOOGLE, ImageType.WHATSAPP, ImageType.DEVICE));
        this.items = new java.util.ArrayList<>();
    }

    private final List<ImageType> getItems() {
        return (List) this.itemsLazy.getValue();
    }

    // Keeps targets without a package and targets whose package is installed.
    private final void refreshItems() {
        this.items.clear();
        // For example, a target whose package is not installed is dropped, one whose package is
        // installed is kept, and one with a null package is kept without any check.
        for (ImageType shareTarget : getItems()) {
            String packageName = shareTarget.getPackageName();
            Unit result;
            if (packageName == null) {
                result = null;
            } else {
                Context context = requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                if (ContextUtils.INSTANCE.isPackageInstalled(context, packageName)) {
                    this.items.add(shareTarget);
                }
                // Marks that the package branch ran, so the null-result check below adds only
                // targets with no package, and installed ones are not added twice.
                result = Unit.INSTANCE;
            }
            if (result == null) {
                this.items.add(shareTarget);
            }
        }
    }

    public final kotlin.jvm.functions.Function1<ImageType, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    final void setOnItemClick(kotlin.jvm.functions.Function1<ImageType, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentActivity host = getActivity();
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        new BottomSheetAnalytics(mainActivity != null ? mainActivity.getMixpanel() : null, "settings_bottom_sheet");
        // Filtering needs requireContext, which holds once the sheet is attached. It fills items
        // before onViewCreated hands them to the adapter.
        refreshItems();
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Reads onItemClick at click time rather than capturing it here, so a callback set after
        // the view is built is still used.
        final class ItemClick extends Lambda<Unit> implements kotlin.jvm.functions.Function1<ImageType, Unit> {
            ItemClick() {
                super(1);
            }

            public final void a(ImageType shareTarget) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shareTarget, "it");
                ShareActionBottomSheet.this.getOnItemClick().invoke(shareTarget);
            }

            @Override
            public Unit invoke(ImageType shareTarget) {
                a(shareTarget);
                return Unit.INSTANCE;
            }
        }
        ShareOptionsAdapter adapter;
        // A new adapter is made each time the view is created, bound to the current items list.
        this.shareAdapter = new ShareOptionsAdapter(this.items, new ItemClick());
        RecyclerView recyclerView = ((BottomSheetShareActionBinding) getBinding()).shareList;
        ShareOptionsAdapter currentAdapter = this.shareAdapter;
        if (currentAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shareAdapter");
            adapter = null;
        } else {
            adapter = currentAdapter;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // shareAdapter is set in onViewCreated, which runs before onResume for a sheet with a
        // view. Filtering again before notifyDataSetChanged picks up share apps installed or
        // removed while the sheet was paused.
        refreshItems();
        ShareOptionsAdapter adapter = this.shareAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shareAdapter");
            adapter = null;
        }
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

package app.inject;

/**
 * FragmentComponentImpl's name for the injector of GiftReceivedBottomSheet. It adds nothing to
 * GiftReceivedBottomSheetEntryPoint, the type the Hilt base of GiftReceivedBottomSheet casts the
 * fragment component to.
 */
public interface FourteenthFragmentInjector extends GiftReceivedBottomSheetEntryPoint {
}

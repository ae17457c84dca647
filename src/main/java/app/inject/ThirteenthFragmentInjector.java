package app.inject;

/**
 * FragmentComponentImpl's name for the injector of GiftPartnerBottomSheet. It adds nothing to
 * GiftPartnerBottomSheetEntryPoint, the type the Hilt base of GiftPartnerBottomSheet casts the
 * fragment component to.
 */
public interface ThirteenthFragmentInjector extends GiftPartnerBottomSheetEntryPoint {
}

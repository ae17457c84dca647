package app.inject;

/**
 * FragmentComponentImpl's name for the injector of DiscountBottomSheet. It adds nothing to
 * DiscountBottomSheetEntryPoint, the type the Hilt base of DiscountBottomSheet casts the
 * fragment component to.
 */
public interface EighthFragmentInjector extends DiscountBottomSheetEntryPoint {
}

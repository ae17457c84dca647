package app.inject;

/**
 * FragmentComponentImpl's name for the injector of DiamondGenericBottomSheet. It adds nothing to
 * DiamondGenericBottomSheetEntryPoint, the type the Hilt base of DiamondGenericBottomSheet casts the
 * fragment component to.
 */
public interface FifthFragmentInjector extends DiamondGenericBottomSheetEntryPoint {
}

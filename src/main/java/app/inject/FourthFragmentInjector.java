package app.inject;

/**
 * FragmentComponentImpl's name for the injector of DiamondFreeUnlockBottomSheet. It adds nothing to
 * DiamondFreeUnlockBottomSheetEntryPoint, the type the Hilt base of DiamondFreeUnlockBottomSheet casts the
 * fragment component to.
 */
public interface FourthFragmentInjector extends DiamondFreeUnlockBottomSheetEntryPoint {
}

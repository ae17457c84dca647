package app.inject;

/**
 * FragmentComponentImpl's name for the injector of DiamondRepairBottomSheet. It adds nothing to
 * DiamondRepairBottomSheetEntryPoint, the type the Hilt base of DiamondRepairBottomSheet casts the
 * fragment component to.
 */
public interface SixthFragmentInjector extends DiamondRepairBottomSheetEntryPoint {
}

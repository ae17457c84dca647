package app.inject;

/**
 * FragmentComponentImpl's name for the injector of DiamondThemeBottomSheet. It adds nothing to
 * DiamondThemeBottomSheetEntryPoint, the type the Hilt base of DiamondThemeBottomSheet casts the
 * fragment component to.
 */
public interface SeventhFragmentInjector extends DiamondThemeBottomSheetEntryPoint {
}

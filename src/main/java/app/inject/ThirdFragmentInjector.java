package app.inject;

import di.DiamondBottomSheetComponent;

/**
 * FragmentComponentImpl's name for the injector of DiamondBottomSheet. It adds nothing to
 * DiamondBottomSheetComponent, the type the Hilt base of DiamondBottomSheet casts the
 * fragment component to.
 */
public interface ThirdFragmentInjector extends DiamondBottomSheetComponent {
}

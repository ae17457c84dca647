package app.inject;

import di.HomeShareActionBottomSheetComponent;

/**
 * FragmentComponentImpl's name for the injector of HomeShareActionBottomSheet. It adds nothing to
 * HomeShareActionBottomSheetComponent, the type the Hilt base of HomeShareActionBottomSheet casts the
 * fragment component to.
 */
public interface FifteenthFragmentInjector extends HomeShareActionBottomSheetComponent {
}

package app.inject;

/**
 * FragmentComponentImpl's name for the injector of NameBottomSheet. It adds nothing to
 * NameBottomSheetEntryPoint, the type the Hilt base of NameBottomSheet casts the
 * fragment component to.
 */
public interface SixteenthFragmentInjector extends NameBottomSheetEntryPoint {
}

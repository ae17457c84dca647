package app.inject;

/**
 * FragmentComponentImpl's name for the injector of GetRepairsBottomSheet. It adds nothing to
 * GetRepairsBottomSheetEntryPoint, the type the Hilt base of GetRepairsBottomSheet casts the
 * fragment component to.
 */
public interface TwelfthFragmentInjector extends GetRepairsBottomSheetEntryPoint {
}

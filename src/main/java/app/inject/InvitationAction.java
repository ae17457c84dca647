package app.inject;

/**
 * FragmentComponentImpl's name for the injector of ColorSelectorBottomSheet. It adds nothing to
 * ColorSelectorBottomSheetEntryPoint, the type the Hilt base of ColorSelectorBottomSheet casts the
 * fragment component to.
 */
public interface InvitationAction extends ColorSelectorBottomSheetEntryPoint {
}

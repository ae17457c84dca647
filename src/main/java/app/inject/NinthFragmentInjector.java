package app.inject;

/**
 * FragmentComponentImpl's name for the injector of FirstNoteBottomSheet. It adds nothing to
 * FirstNoteBottomSheetEntryPoint, the type the Hilt base of FirstNoteBottomSheet casts the
 * fragment component to.
 */
public interface NinthFragmentInjector extends FirstNoteBottomSheetEntryPoint {
}

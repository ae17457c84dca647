package app.inject;

/**
 * FragmentComponentImpl's name for the injector of GetAiGenerationsBottomSheet. It adds nothing to
 * GetAiGenerationsBottomSheetEntryPoint, the type the Hilt base of GetAiGenerationsBottomSheet casts the
 * fragment component to.
 */
public interface EleventhFragmentInjector extends GetAiGenerationsBottomSheetEntryPoint {
}

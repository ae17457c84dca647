package app.inject;

/**
 * FragmentComponentImpl's name for the injector of ShareOptionsBottomSheet. It adds nothing to
 * ShareOptionsBottomSheet_GeneratedInjector, the type the Hilt base of ShareOptionsBottomSheet casts the
 * fragment component to.
 */
public interface TwentyFourthFragmentInjector extends ShareOptionsBottomSheet_GeneratedInjector {
}

package app.inject;

/**
 * FragmentComponentImpl's name for the injector of SendToBottomSheet. It adds nothing to
 * SendToBottomSheet_GeneratedInjector, the type the Hilt base of SendToBottomSheet casts the
 * fragment component to.
 */
public interface TwentyThirdFragmentInjector extends SendToBottomSheet_GeneratedInjector {
}

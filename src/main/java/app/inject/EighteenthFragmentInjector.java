package app.inject;

/**
 * FragmentComponentImpl's name for the injector of ProfileBottomSheet. It adds nothing to
 * ProfileBottomSheet_GeneratedInjector, the type the Hilt base of ProfileBottomSheet casts the
 * fragment component to.
 */
public interface EighteenthFragmentInjector extends ProfileBottomSheet_GeneratedInjector {
}

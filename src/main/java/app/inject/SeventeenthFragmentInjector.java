package app.inject;

/**
 * FragmentComponentImpl's name for the injector of NoteitAiBottomSheet. It adds nothing to
 * NoteitAiBottomSheet_GeneratedInjector, the type the Hilt base of NoteitAiBottomSheet casts the
 * fragment component to.
 */
public interface SeventeenthFragmentInjector extends NoteitAiBottomSheet_GeneratedInjector {
}

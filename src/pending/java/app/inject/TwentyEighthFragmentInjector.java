package app.inject;

import me.valnerix.noteit.presentation.fragment.RecoverStreakFragmentInjector;

/**
 * FragmentComponentImpl's name for the injector of RecoverStreakFragment. It adds nothing to
 * RecoverStreakFragmentInjector, the type the Hilt base of RecoverStreakFragment casts the
 * fragment component to.
 */
public interface TwentyEighthFragmentInjector extends RecoverStreakFragmentInjector {
}

package app.inject;

import me.valnerix.noteit.presentation.fragment.PlaybackFragmentInjector;

/**
 * FragmentComponentImpl's name for the injector of PlaybackFragment. It adds nothing to
 * PlaybackFragmentInjector, the type the Hilt base of PlaybackFragment casts the
 * fragment component to.
 */
public interface TwentySeventhFragmentInjector extends PlaybackFragmentInjector {
}

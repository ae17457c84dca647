package app.inject;

import di.VideoEditBottomSheet_GeneratedInjector;

/**
 * FragmentComponentImpl's name for the injector of VideoEditBottomSheet. It adds nothing to
 * VideoEditBottomSheet_GeneratedInjector, the type the Hilt base of VideoEditBottomSheet casts the
 * fragment component to.
 */
public interface TwentyFifthFragmentInjector extends VideoEditBottomSheet_GeneratedInjector {
}

package injectors;

import me.valnerix.noteit.presentation.fragment.VideoShareFragment_GeneratedInjector;

/**
 * FragmentComponentImpl's name for the injector of VideoShareFragment. It adds nothing to
 * VideoShareFragment_GeneratedInjector, the type the Hilt base of VideoShareFragment casts the
 * fragment component to.
 */
public interface ThirtyFirstFragmentInjector extends VideoShareFragment_GeneratedInjector {
}

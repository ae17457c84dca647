package injectors;

import me.valnerix.noteit.presentation.fragment.ShareVideoFragmentComponent;

/**
 * FragmentComponentImpl's name for the injector of ShareVideoFragment. It adds nothing to
 * ShareVideoFragmentComponent, the type the Hilt base of ShareVideoFragment casts the
 * fragment component to.
 */
public interface ThirtiethFragmentInjector extends ShareVideoFragmentComponent {
}

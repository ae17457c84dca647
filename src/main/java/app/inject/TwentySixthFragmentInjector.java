package app.inject;

import me.valnerix.noteit.presentation.fragment.EditVideoFragmentComponent;

/**
 * FragmentComponentImpl's name for the injector of EditVideoFragment. It adds nothing to
 * EditVideoFragmentComponent, the type the Hilt base of EditVideoFragment casts the
 * fragment component to.
 */
public interface TwentySixthFragmentInjector extends EditVideoFragmentComponent {
}

package injectors;

import me.valnerix.noteit.presentation.fragment.ReplyFragmentInjector;

/**
 * FragmentComponentImpl's name for the injector of ReplyFragment. It adds nothing to
 * ReplyFragmentInjector, the type the Hilt base of ReplyFragment casts the
 * fragment component to.
 */
public interface TwentyNinthFragmentInjector extends ReplyFragmentInjector {
}

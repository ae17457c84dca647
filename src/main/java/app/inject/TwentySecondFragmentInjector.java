package app.inject;

/**
 * FragmentComponentImpl's name for the injector of RepairedBottomSheet. It adds nothing to
 * RepairedBottomSheet_GeneratedInjector, the type the Hilt base of RepairedBottomSheet casts the
 * fragment component to.
 */
public interface TwentySecondFragmentInjector extends RepairedBottomSheet_GeneratedInjector {
}

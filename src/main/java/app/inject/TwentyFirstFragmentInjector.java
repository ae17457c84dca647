package app.inject;

/**
 * FragmentComponentImpl's name for the injector of RepairBottomSheet. It adds nothing to
 * RepairBottomSheet_GeneratedInjector, the type the Hilt base of RepairBottomSheet casts the
 * fragment component to.
 */
public interface TwentyFirstFragmentInjector extends RepairBottomSheet_GeneratedInjector {
}

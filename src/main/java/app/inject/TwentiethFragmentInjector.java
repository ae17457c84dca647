package app.inject;

/**
 * FragmentComponentImpl's name for the injector of RegistrationBottomSheet. It adds nothing to
 * RegistrationBottomSheet_GeneratedInjector, the type the Hilt base of RegistrationBottomSheet casts the
 * fragment component to.
 */
public interface TwentiethFragmentInjector extends RegistrationBottomSheet_GeneratedInjector {
}

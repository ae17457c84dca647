package app.inject;

import di.RecoverStreakConfirmationBottomSheetInjector;

/**
 * FragmentComponentImpl's name for the injector of RecoverStreakConfirmationBottomSheet. It adds nothing to
 * RecoverStreakConfirmationBottomSheetInjector, the type the Hilt base of RecoverStreakConfirmationBottomSheet casts the
 * fragment component to.
 */
public interface NineteenthFragmentInjector extends RecoverStreakConfirmationBottomSheetInjector {
}

/*
 * Gives the fragment component a way to inject RegistrationBottomSheet; TwentiethFragmentInjector
 * extends this interface and declares no further members.
 */
package app.inject;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.RegistrationBottomSheet;

/**
 * Entry point on the FragmentComponent that injects RegistrationBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = RegistrationBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegistrationBottomSheet_GeneratedInjector {
  void inject(RegistrationBottomSheet registrationBottomSheet);
}

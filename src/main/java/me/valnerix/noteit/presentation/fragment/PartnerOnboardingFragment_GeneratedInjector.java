/*
 * Hilt entry point, installed in the fragment component, used to inject a
 * PartnerOnboardingFragment; OriginatingElement records PartnerOnboardingFragment as its source
 * class.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PartnerOnboardingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PartnerOnboardingFragment_GeneratedInjector {
  void injectPartnerOnboardingFragment(PartnerOnboardingFragment partnerOnboardingFragment);
}

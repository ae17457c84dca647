/*
 * Hilt_ForgotPasswordFragment.inject casts its generated component to this interface and calls it
 * only on the fragment's first attach.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects ForgotPasswordFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = ForgotPasswordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ForgotPasswordFragment_GeneratedInjector {
  /**
   * Receives the fragment itself, cast down from its Hilt base class, so the component can set its
   * injected members.
   */
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}

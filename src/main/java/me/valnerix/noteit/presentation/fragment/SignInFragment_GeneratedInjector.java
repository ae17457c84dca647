/*
 * Hilt entry point installed in the fragment component for injecting a SignInFragment, tied to
 * that class by OriginatingElement.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SignInFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}

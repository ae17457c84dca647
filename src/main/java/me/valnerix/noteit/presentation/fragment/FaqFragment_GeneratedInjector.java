package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects FaqFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = FaqFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FaqFragment_GeneratedInjector {
  void injectFaqFragment(FaqFragment faqFragment);
}

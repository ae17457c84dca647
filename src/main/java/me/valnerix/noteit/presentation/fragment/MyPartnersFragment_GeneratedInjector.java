package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects MyPartnersFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = MyPartnersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyPartnersFragment_GeneratedInjector {
  void injectMyPartnersFragment(MyPartnersFragment myPartnersFragment);
}

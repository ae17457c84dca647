/*
 * Hilt entry point in the fragment component used to inject a RoseFragment, tied to that class
 * through OriginatingElement.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RoseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RoseFragment_GeneratedInjector {
  void injectRoseFragment(RoseFragment roseFragment);
}

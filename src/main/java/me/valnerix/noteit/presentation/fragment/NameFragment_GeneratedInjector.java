/*
 * Hilt entry point installed in the fragment component, through which that component injects a
 * NameFragment; OriginatingElement ties it to that class.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NameFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NameFragment_GeneratedInjector {
  void injectNameFragment(NameFragment nameFragment);
}

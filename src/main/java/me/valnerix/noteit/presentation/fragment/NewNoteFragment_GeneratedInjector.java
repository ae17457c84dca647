/*
 * Hilt entry point in the fragment component that lets the component inject a NewNoteFragment
 * instance; OriginatingElement links it to that class.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NewNoteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewNoteFragment_GeneratedInjector {
  void injectNewNoteFragment(NewNoteFragment newNoteFragment);
}

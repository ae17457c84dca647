/*
 * Declares the entry point, installed in FragmentComponent, through which the fragment component
 * injects the members of an AddWidgetModalFragment.
 */
package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects AddWidgetModalFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = AddWidgetModalFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddWidgetModalFragment_GeneratedInjector {
  /**
   * Hilt_UnlinkBottomSheet.inject calls its own injector this way, casting the generated component
   * and passing the fragment.
   */
  void injectAddWidgetModalFragment(AddWidgetModalFragment addWidgetModalFragment);
}

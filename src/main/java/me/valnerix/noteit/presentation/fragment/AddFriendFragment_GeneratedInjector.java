package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects AddFriendFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = AddFriendFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddFriendFragment_GeneratedInjector {
  void injectAddFriendFragment(AddFriendFragment addFriendFragment);
}

package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on the FragmentComponent that injects ReplyFragment; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = ReplyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReplyFragmentInjector {
  void injectReplyFragment(ReplyFragment replyFragment);
}

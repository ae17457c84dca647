package me.valnerix.noteit.presentation.fragment;

import dagger.hilt.internal.UnsafeCasts;

import me.valnerix.noteit.presentation.fragment.base.BaseDrawingFragment;

/**
 * Base for NewNoteFragment: the component handling comes from BaseDrawingFragment's base; only
 * the injection is NewNoteFragment's own.
 */
public abstract class Hilt_NewNoteFragment extends BaseDrawingFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    // Set first, so the two onAttach overloads inject only once.
    if (!injected) {
      injected = true;
      ((NewNoteFragment_GeneratedInjector) generatedComponent()).injectNewNoteFragment(UnsafeCasts.<NewNoteFragment>unsafeCast(this));
    }
  }
}

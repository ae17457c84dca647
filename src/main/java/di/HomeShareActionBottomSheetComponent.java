/*
 * Hilt adds this interface to its fragment-scoped component through @InstallIn;
 * @OriginatingElement names HomeShareActionBottomSheet as the class it serves, so that sheet can
 * be injected through the component.
 */
package di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet;

/**
 * Entry point on the FragmentComponent that injects HomeShareActionBottomSheet; FragmentComponentImpl implements it.
 */
@OriginatingElement(
    topLevelClass = HomeShareActionBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeShareActionBottomSheetComponent {
  void injectHomeShareActionBottomSheet(HomeShareActionBottomSheet homeShareActionBottomSheet);
}

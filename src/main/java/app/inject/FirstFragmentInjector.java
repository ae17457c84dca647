package app.inject;

/**
 * FragmentComponentImpl's name for the injector of AddWidgetBottomSheet. It adds nothing to
 * AddWidgetBottomSheetEntryPoint, the type the Hilt base of AddWidgetBottomSheet casts the
 * fragment component to.
 */
public interface FirstFragmentInjector extends AddWidgetBottomSheetEntryPoint {
}

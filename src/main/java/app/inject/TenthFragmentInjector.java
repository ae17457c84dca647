package app.inject;

/**
 * FragmentComponentImpl's name for the injector of FriendOptionsBottomSheet. It adds nothing to
 * FriendOptionsBottomSheetEntryPoint, the type the Hilt base of FriendOptionsBottomSheet casts the
 * fragment component to.
 */
public interface TenthFragmentInjector extends FriendOptionsBottomSheetEntryPoint {
}

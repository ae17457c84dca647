package injection;

/**
 * Marks the classes of static field setters that fill an entry point's injected fields
 * (FirebaseMessageServiceInjections, MainApplicationInjections); it declares no members.
 */
public interface InjectionMarker {
}

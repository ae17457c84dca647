/*
 * Declares an empty abstract base type that holds no state or behavior.
 */
package me.valnerix.noteit.presentation.fragment;

public abstract class BaseFragment2 {
}

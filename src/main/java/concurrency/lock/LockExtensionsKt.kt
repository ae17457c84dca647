/*
 * Lets kotlin-reflect's lazy storage values back Kotlin properties declared with `by`, each read
 * calling invoke() on the provider.
 */
package concurrency.lock

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue as ValueProvider
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue as NullableValueProvider

operator fun <T : Any> ValueProvider<T>.getValue(thisRef: Any?, p: KProperty<*>) = invoke()

operator fun <T : Any> NullableValueProvider<T>.getValue(thisRef: Any?, p: KProperty<*>) = invoke()

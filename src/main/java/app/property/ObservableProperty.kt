/*
 * Works as a property delegate that stores a value and lets subclasses decide on each write.
 * setValue passes the old and new values to beforeChange, stores the new value only if it returns
 * true, and then calls afterChange.
 */
package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<Value>(initialValue: Value) : ReadWriteProperty<Any?, Value> {
    private var value: Value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): Value {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Value) {
        val oldValue = this.value
        // When beforeChange returns false, the value stays and afterChange is skipped. Nothing
        // checks equality, so writing the same value still runs both hooks.
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: Value, newValue: Value) = Unit
    protected abstract fun beforeChange(property: KProperty<*>, oldValue: Value, newValue: Value): Boolean

    override fun toString(): String = "ObservableProperty(value=$value)"
}

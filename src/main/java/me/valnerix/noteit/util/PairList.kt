package me.valnerix.noteit.util

import java.lang.reflect.Modifier

/**
 * One field of an object with its current value.
 */
data class FieldPair(val name: String, val value: Any?)

/**
 * The object's own instance fields as name/value pairs, in declaration order (for a data class,
 * its properties). Used to log an entity's fields as analytics properties.
 */
fun Any.toPairList(): List<FieldPair> =
    javaClass.declaredFields
        .filterNot { it.isSynthetic || Modifier.isStatic(it.modifiers) }
        .map { field ->
            field.isAccessible = true
            FieldPair(field.name, field.get(this))
        }

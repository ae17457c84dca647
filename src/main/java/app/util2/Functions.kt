/*
 * Shared constant lambdas (identity, always-true, always-null, and no-op consumers of one to three
 * arguments) that can be reused instead of creating new lambdas.
 */
package app.util2

private val identityFunction: (Any?) -> Any? = { it }
val trueFunction: (Any?) -> Boolean = { true }
private val nullFunction: (Any?) -> Nothing? = { null }
private val noOpConsumer: (Any?) -> Unit = {}
private val noOpBiConsumer: (Any?, Any?) -> Unit = { _, _ -> }
val noOpTriConsumer: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

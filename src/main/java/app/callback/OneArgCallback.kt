package app.callback

/** A callback taking one value (adapters hand the tapped item to their screen through it). */
fun interface OneArgCallback<T> {
    operator fun invoke(value: T)
}

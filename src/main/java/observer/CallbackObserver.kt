package observer

import app.core.EventObserver

/** The edit page's name for an observer that hands on each event's content once. */
typealias CallbackObserver<T> = EventObserver<T>

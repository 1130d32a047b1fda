package datastore.update

/** The transform [SynchronizedUpdater.updateData] applies to the current value. */
typealias UpdateTransform<T> = suspend (T) -> T

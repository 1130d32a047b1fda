package wrappers

import javax.inject.Provider

/** Provides a factory; [kind] tells which. */
class FactoryWrapper<T>(private val factory: T, val kind: Int) : Provider<T> {
    override fun get(): T = factory
}

package di

import javax.inject.Provider

/** Gets the value of [source] once and hands the same value out after. */
class CachingProvider<T> private constructor(private val source: Provider<T>) : Provider<T> {
    private val value by lazy { source.get() }

    override fun get(): T = value

    companion object {
        @JvmStatic
        fun <T> of(source: Provider<T>): Provider<T> = source as? CachingProvider<T> ?: CachingProvider(source)
    }
}

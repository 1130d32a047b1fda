package di

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Dagger's DoubleCheck under the name the app calls: [of] is DoubleCheck.provider. */
object CachingProvider {
    @JvmStatic
    fun <T : Any> of(source: Provider<T>): Provider<T> = DoubleCheck.provider<Provider<T>, T>(source)
}

package Pf

/** A type: its constructor [p], its arguments [m], its attributes [n]; [u] gives its simple or flexible form. */
abstract class B_2 {
    abstract fun p(): T_2
    abstract fun m(): List<K_2>
    abstract fun u(): j0_2
    abstract fun n(): TypeAttributes

    val annotations: bf.h get() = n().annotations
}

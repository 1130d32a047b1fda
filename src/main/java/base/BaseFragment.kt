package base

/** A screen driven by a presenter. */
abstract class BaseFragment {
    abstract fun presenter(): Any
}

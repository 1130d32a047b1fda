package flags

/** Sets one flag of a flag map, keeping the others. */
class FlagSetter(val flag: Int, val value: Boolean) : Function1<Map<Int, Boolean>, Map<Int, Boolean>> {
    override fun invoke(flags: Map<Int, Boolean>): Map<Int, Boolean> = flags + (flag to value)
}

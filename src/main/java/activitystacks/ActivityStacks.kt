package activitystacks

/** The activity stacks by id: each a list of its entries. */
object ActivityStacks {
    @JvmField
    val STACKS: MutableMap<String, MutableList<*>> = HashMap()
}

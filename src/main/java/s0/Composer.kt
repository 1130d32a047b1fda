package s0

import androidx.compose.runtime.RememberObserver

/**
 * A plain stand-in for the Compose composer (the runtime's own is driven by the Compose compiler and UI).
 * The composer: a slot list of groups (restart groups, replace groups and node groups, each closed by [end])
 * holding remembered values and the last arguments ([changed]), a node tree and the provided composition
 * locals; layout gives the nodes a box's size, with no measuring.
 */
open class Composer {
    val groups = ArrayDeque<Int>()

    /** The nodes made at the top level. */
    val nodes = ArrayList<Any?>()

    private val locals = HashMap<Any, Any?>()
    private val root = Group(0)
    private val frames = ArrayDeque<Frame>().apply { addLast(Frame(root, false)) }
    private val nodeStack = ArrayDeque<Any?>()
    private val remembered = ArrayList<RememberObserver>()
    private var read = false

    /** A group: its key, its slots (values and inner groups), the node it makes and its restart scope. */
    private class Group(val key: Int) {
        val slots = ArrayList<Any?>()
        var scope: Scope? = null
    }

    /** A remembered value that is told when it is remembered and forgotten. */
    private class Held(val value: RememberObserver)

    private class Frame(val group: Group, val inserting: Boolean) {
        var index = 0
    }

    /** A restart scope: block is called with the composer to compose its group again. */
    class Scope {
        @JvmField
        var block: Function2<Composer, Int, Unit>? = null
    }

    /** Whether the current group is new, so it has nothing to compare with. */
    val inserting: Boolean
        get() = frames.last().inserting

    /** A hash of the keys of the open groups. */
    val compositeKeyHash: Int
        get() = groups.fold(0) { hash, key -> Integer.rotateLeft(hash, 3) xor key }

    fun provide(key: Any, value: Any?) {
        locals[key] = value
    }

    fun consume(key: Any): Any? {
        check(locals.containsKey(key)) { "No value provided for $key" }
        return locals[key]
    }

    /** The composition locals in force, as a map. */
    val currentCompositionLocalMap: Map<Any, Any?>
        get() = HashMap(locals)

    /** Lays the composition out in a box of width by height: each top-level node is given that size (d1.ComposeUiNode.layout). */
    fun layout(width: Int, height: Int) = nodes.forEach { (it as? d1.ComposeUiNode)?.layout(width, height) }

    /** Runs content from the start of the slot list, drops what it no longer reached, then tells what it remembered. */
    fun compose(content: (Composer) -> Unit) {
        frames.last().index = 0
        content(this)
        trim(frames.last())
        remembered.toList().also { remembered.clear() }.forEach { it.onRemembered() }
    }

    private fun start(key: Int) {
        read = false
        groups.addLast(key)
        val frame = frames.last()
        val slots = frame.group.slots
        val old = slots.getOrNull(frame.index)
        val group = if (!frame.inserting && old is Group && old.key == key) {
            old
        } else {
            Group(key).also { if (old is Group && !frame.inserting) { forget(old); slots[frame.index] = it } else slots.add(frame.index, it) }
        }
        frame.index++
        frames.addLast(Frame(group, frame.inserting || group !== old))
    }

    private fun endGroup(): Group {
        read = false
        check(groups.isNotEmpty()) { "No group to end" }
        groups.removeLast()
        val frame = frames.removeLast()
        trim(frame)
        return frame.group
    }

    private fun trim(frame: Frame) {
        val slots = frame.group.slots
        while (slots.size > frame.index) forget(slots.removeAt(slots.size - 1))
    }

    private fun forget(value: Any?) {
        if (value is Group) value.slots.forEach { forget(it) }
        if (value is Held && !remembered.remove(value.value)) value.value.onForgotten()
    }

    fun startReplaceGroup(key: Int) = start(key)

    /** Ends the innermost group; true ends a node group and leaves its node. */
    fun end(isNode: Boolean) {
        endGroup()
        if (isNode) nodeStack.removeLast()
    }

    fun startRestartGroup(key: Int) = start(key)

    /** Ends a restart group and hands its scope. */
    fun endRestartGroup(): Scope? = endGroup().let { it.scope ?: Scope().also { scope -> it.scope = scope } }

    /** The next slot's value, or Empty when it has none yet. */
    fun rememberedValue(): Any? {
        val frame = frames.last()
        val slots = frame.group.slots
        if (frame.inserting || frame.index >= slots.size) slots.add(frame.index, Empty)
        read = true
        return slots[frame.index++].let { if (it is Held) it.value else it }
    }

    /** Stores value in the slot rememberedValue read, or in a new slot when none was read. */
    fun updateRememberedValue(value: Any?) = store(if (value is RememberObserver) Held(value).also { remembered.add(value) } else value)

    private fun store(value: Any?) {
        val frame = frames.last()
        if (read) {
            forget(frame.group.slots[frame.index - 1])
            frame.group.slots[frame.index - 1] = value
        } else {
            frame.group.slots.add(frame.index++, value)
        }
        read = false
    }

    private fun compareAndStore(value: Any?, same: (Any?) -> Boolean): Boolean {
        if (same(rememberedValue())) return false.also { read = false }
        store(value)
        return true
    }

    fun changed(value: Any?) = compareAndStore(value) { it == value }

    fun changedInstance(value: Any?) = compareAndStore(value) { it === value }

    fun changed(value: Float) = compareAndStore(value) { it == value }

    fun changed(value: Int) = compareAndStore(value) { it == value }

    fun changed(value: Boolean) = compareAndStore(value) { it == value }

    /** Whether this group may be skipped: it is not new. */
    val skipping: Boolean
        get() = !inserting

    /** Skips the rest of the current group, keeping its slots. */
    fun skipToGroupEnd() {
        val frame = frames.last()
        frame.index = frame.group.slots.size
    }

    /** Starts a node group. */
    fun startReusableNode() = start(NODE)

    /** Makes a node with factory, adds it to the current node or the top level, and enters it. */
    fun createNode(factory: Function0<*>) {
        val node = factory()
        updateRememberedValue(node)
        ((nodeStack.lastOrNull() as? d1.ComposeUiNode)?.children ?: nodes).add(node)
        nodeStack.addLast(node)
    }

    /** Enters the node this group made before. */
    fun useNode() {
        nodeStack.addLast(rememberedValue())
        read = false
    }

    /** Calls block with the current node and value. */
    @Suppress("UNCHECKED_CAST")
    fun <N, T> apply(value: T, block: Function2<N, T, Unit>) {
        block(nodeStack.last() as N, value)
    }

    private companion object {
        const val NODE = 125
    }
}

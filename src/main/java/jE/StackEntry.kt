package jE

/** A node of a linked stack: [value] is its item, [next] the node beneath it. */
class StackEntry(val next: Any?, val value: Any?)

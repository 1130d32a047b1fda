package jE

/** A node of a linked stack: [b] is its item, [a] the node beneath it. */
class e_2(val a: Any?, val b: Any?)

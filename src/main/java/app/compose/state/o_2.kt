package app.compose.state

/** A composer; its composition locals (provide, k) are s0.o_2's. */
open class o_2 : s0.o_2()

package app.compose.state

/** A composer: the same one as s0.o_2. */
typealias o_2 = s0.o_2

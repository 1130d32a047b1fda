package Q0

/** A painter: something that draws content into given bounds. */
abstract class Painter

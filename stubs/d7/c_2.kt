// Stand-in for the client of the Play services client API, an obfuscated name its served jars lack: the
// code only makes and returns one, so it has no members here.
package d7

/** A client of a Play services API. */
interface c_2

// Stand-in for the connection callbacks of the Play services client API, an obfuscated name its served
// jars lack: the code only hands them to a client, so it has no members here.
package d7

/** Told when a Play services client connects. */
interface k

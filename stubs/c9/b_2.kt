// Stand-in for the client settings of the Play services client API, an obfuscated name its served jars
// lack: the code only hands them to a client, so it has no members here.
package c9

/** The settings a Play services client is made with. */
interface b_2

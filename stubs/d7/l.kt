// Stand-in for the connection-failure listener of the Play services client API, an obfuscated name its
// served jars lack: the code only hands it to a client, so it has no members here.
package d7

/** Told when a Play services client fails to connect. */
interface l

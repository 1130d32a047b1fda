/*
 * Wraps a no-argument action so it can be passed around as an object.
 */
package lambdas

class LambdaHolder(val action: () -> Unit)

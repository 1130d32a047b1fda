// Stand-in for an obfuscated holder class of the Flurry SDK package that no served jar has under this
// name: it only carries the object that the callers read back from its field b.
package com.flurry.sdk

class W0_2(@JvmField val b: Any?)

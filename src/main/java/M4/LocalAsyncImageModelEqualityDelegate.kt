package M4

import s2.NamedKey

/** The composition local of the request equality (an EqualityDelegate). */
@JvmField
val LocalAsyncImageModelEqualityDelegate = NamedKey("LocalAsyncImageModelEqualityDelegate")

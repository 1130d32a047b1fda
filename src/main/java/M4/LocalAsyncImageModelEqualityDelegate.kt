package M4

import s2.e_2

/** The composition local of the request equality (an EqualityDelegate). */
@JvmField
val LocalAsyncImageModelEqualityDelegate = e_2("LocalAsyncImageModelEqualityDelegate")

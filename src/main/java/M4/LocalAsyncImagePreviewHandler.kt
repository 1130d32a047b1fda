package M4

import s2.e_2

/** The composition local of the inspection-mode handler (an AsyncImagePreviewHandler). */
@JvmField
val LocalAsyncImagePreviewHandler = e_2("LocalAsyncImagePreviewHandler")

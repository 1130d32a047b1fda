package M4

import s2.NamedKey

/** The composition local of the inspection-mode handler (an AsyncImagePreviewHandler). */
@JvmField
val LocalAsyncImagePreviewHandler = NamedKey("LocalAsyncImagePreviewHandler")

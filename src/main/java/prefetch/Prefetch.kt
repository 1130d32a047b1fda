package prefetch

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope

/** Where a prefetch strategy schedules its nested prefetches: the lazy layout's NestedPrefetchScope. */
@OptIn(ExperimentalFoundationApi::class)
typealias PrefetchScope = NestedPrefetchScope

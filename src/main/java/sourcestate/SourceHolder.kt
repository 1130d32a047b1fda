package sourcestate

import kotlinx.coroutines.flow.Flow

/** Holds the one source of values that several collectors read at the same time. */
class SourceHolder(val source: Flow<Any?>)

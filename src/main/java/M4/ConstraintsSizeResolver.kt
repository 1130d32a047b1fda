package M4

import coil3.size.Size
import coil3.size.SizeResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** A size resolver that is also a modifier: it resolves to the size the layout gives it, once it is given. */
class ConstraintsSizeResolver : SizeResolver, E0.Modifier {
    @JvmField
    val layoutSize = MutableStateFlow<Size?>(null)

    override suspend fun size() = layoutSize.filterNotNull().first()
}

package M4

import coil3.size.Size
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** A size resolver that is also a modifier: it resolves to the size the layout gives it (a), once it is given. */
class x_2 : a5.h, E0.o_2 {
    @JvmField
    val a = MutableStateFlow<Size?>(null)

    override suspend fun size() = a.filterNotNull().first()
}

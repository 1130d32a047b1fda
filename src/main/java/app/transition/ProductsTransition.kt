package app.transition

import android.transition.AutoTransition

/** The transition of the products panel: fades and moves its views. */
class ProductsTransition : AutoTransition()

package section

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** The new-products section: its views are laid out by [constraints]. */
class NewProductsSection(private val constraints: ConstraintSet) {
    fun applyConstraints(layout: ConstraintLayout) {
        constraints.applyTo(layout)
    }
}

package holder

import androidx.constraintlayout.widget.Barrier

/** The views of one new-product item; [barrier] is absent in layouts without a price. */
class NewProductViewHolder(val barrier: Barrier?)

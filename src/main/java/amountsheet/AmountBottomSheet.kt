package amountsheet

import androidx.fragment.app.Fragment

/** The bottom sheet to enter an amount in. */
class AmountBottomSheet : Fragment()

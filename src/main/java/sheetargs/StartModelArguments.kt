package sheetargs

import amountmodel.AmountStartModel

/** The arguments of a sheet: its start model and the scale of its amounts. */
class StartModelArguments(val model: AmountStartModel, val scale: Int)

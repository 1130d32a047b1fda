package ru.alfabank.mobile.android.coreuibrandbook.chipsview

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A row of chips, each shown as a text view; [chips] holds their models in order. */
class ChipElementGroup(context: Context) : LinearLayout(context) {
    val chips = mutableListOf<ChipModel>()

    fun addChip(chip: ChipModel) {
        chips += chip
        addView(TextView(context).apply { text = chip.text; isActivated = chip.isError })
    }

    fun setChips(newChips: List<ChipModel>) {
        chips.clear()
        removeAllViews()
        newChips.forEach(::addChip)
    }
}

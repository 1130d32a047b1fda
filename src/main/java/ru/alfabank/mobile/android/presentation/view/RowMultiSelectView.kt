package ru.alfabank.mobile.android.presentation.view

import android.content.Context
import android.widget.LinearLayout
import multiselect.MultiSelectField
import ru.alfabank.mobile.android.coreuibrandbook.chipsview.ChipModel
import selection.SelectOption

/** A form row where several options are picked; each picked option is shown as a chip. */
class RowMultiSelectView(context: Context) : LinearLayout(context) {
    /** The chip of [option]; [suffix], when given, follows the option's title. */
    fun createChipModel(option: SelectOption, suffix: String?): ChipModel =
        ChipModel(option.id, if (suffix == null) option.title else "${option.title} $suffix")

    companion object {
        /** The field's picked options as error chips, with [message] as one more chip after them. */
        @JvmStatic
        fun errorChips(field: MultiSelectField, message: String): List<ChipModel> =
            field.selected.map { ChipModel(it.id, it.title, isError = true) } + ChipModel(field.id, message, isError = true)
    }
}

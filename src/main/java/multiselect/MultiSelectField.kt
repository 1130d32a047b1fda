package multiselect

import selection.SelectOption

/** A form field where several options can be picked. */
data class MultiSelectField(val id: String, val selected: List<SelectOption>)

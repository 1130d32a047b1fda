package ru.alfabank.mobile.android.presentation.view

/** The content of an item-select row. */
class ItemSelectContentView(val title: String)

package ru.alfabank.mobile.android.coreuibrandbook.iconelementview

import android.content.Context
import android.widget.ImageView

/** An icon of the brand book. */
class IconElementView(context: Context) : ImageView(context)

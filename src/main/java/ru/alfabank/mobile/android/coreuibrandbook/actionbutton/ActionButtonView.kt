package ru.alfabank.mobile.android.coreuibrandbook.actionbutton

import android.content.Context
import android.widget.Button

/** A brand-book action button. */
class ActionButtonView(context: Context) : Button(context)

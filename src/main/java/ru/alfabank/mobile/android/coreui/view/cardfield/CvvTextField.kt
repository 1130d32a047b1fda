package ru.alfabank.mobile.android.coreui.view.cardfield

import android.content.Context
import android.view.View
import android.widget.EditText

/** The CVV field of a card form, with the view that takes focus after it. */
class CvvTextField(context: Context, val nextActionView: View) : EditText(context)

package com.elvevan.android.push_lite.extentions

/** Folds a long id into the int range that notification ids take. */
fun Long.toModInt(): Int = (this % Int.MAX_VALUE).toInt()

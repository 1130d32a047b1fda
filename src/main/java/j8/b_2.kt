package j8

/** material's collapsing-text helper under the obfuscated name the app uses. */
typealias b_2 = com.google.android.material.internal.CollapsingTextHelper

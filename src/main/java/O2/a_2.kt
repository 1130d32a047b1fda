package O2

/** A caption text being built: media3's cue builder (its text, text size and what that size is a fraction of). */
typealias a_2 = androidx.media3.common.text.Cue.Builder

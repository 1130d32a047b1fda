package spannable

/** Makes styled text for the empty-state view. */
interface SpannableCreator

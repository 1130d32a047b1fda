package hint

/** Makes the styled text of a hint banner. */
interface HintBannerSpannableCreator

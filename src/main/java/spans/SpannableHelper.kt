package spans

/** Helps build spannable text; handed to the kind-14 holder. */
interface SpannableHelper

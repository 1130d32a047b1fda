package spans

import android.text.SpannableStringBuilder

/** Styled text that is put together by appending plain and styled parts. */
class SpannedText : SpannableStringBuilder()

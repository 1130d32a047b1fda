package mogilnik

import ru.alfabank.mobile.android.mogilnik.data.dto.MogilnikResponse

/** The notification list loaded. */
data class MogilnikLoaded(val response: MogilnikResponse)

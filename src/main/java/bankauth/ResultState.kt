package bankauth

import ru.alfabank.mobile.android.externalbankauth.data.dto.ExternalBankAuthResultScreenResponse
import status.Style

/** The bank-auth result screen's state; [presenter] builds what it shows. */
class ResultState(@JvmField val presenter: ResultMapper = ResultMapper())

/** What the result screen shows: the response's texts, the button text, the icon and the style. */
data class ResultScreen(val title: String?, val message: String?, val doneRes: Int, val errorRes: Int, val style: Style)

/** Builds the result screen of a response. */
class ResultMapper {
    fun build(response: ExternalBankAuthResultScreenResponse, doneRes: Int, errorRes: Int, style: Style) =
        ResultScreen(response.title, response.message, doneRes, errorRes, style)
}

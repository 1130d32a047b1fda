package debitformapi

import io.reactivex.Single
import ru.alfabank.mobile.android.nonclientdebitform.data.dto.InputPassportRequest
import ru.alfabank.mobile.android.nonclientdebitform.data.dto.RegistrationRequest

/** The debit card application service, as the HTTP client (Retrofit) implements it. */
interface DebitFormApi {
    /** Registers an application and answers its id. */
    fun register(request: RegistrationRequest): Single<String>

    /** Adds the passport to the application and answers whether it was accepted. */
    fun inputPassport(request: InputPassportRequest): Single<Boolean>
}

package products

import retrofit2.http.Body
import retrofit2.http.POST
import ru.alfabank.mobile.android.mainscreen.data.dto.ProductsSettingsRequest

/** The server's product settings; Retrofit makes the implementation. */
interface ProductsSettingsService {
    @POST("products/settings")
    suspend fun saveSettings(@Body request: ProductsSettingsRequest)
}

/*
 * Declares two Retrofit POST calls whose full target URL is passed on each call through @Url, so
 * the caller builds the address; each returns the arch Result wrapper rather than a raw body.
 */
package com.elvevan.android.push_lite.analytics

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

import com.elvevan.android.push_lite.analytics.dto.AcceptEventRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingResponse
import com.elvevan.android.push_lite.repo.push.arch.Result

interface AnalyticsApi {

    @POST
    suspend fun manageSettings(
        @Url url: String,
        @Body manageSettingRequest: ManageSettingRequest
    ): Result<ManageSettingResponse>

    @POST
    suspend fun acceptEvent(
        @Url url: String,
        @Body acceptEventRequest: AcceptEventRequest
    ): Result<Unit>

}

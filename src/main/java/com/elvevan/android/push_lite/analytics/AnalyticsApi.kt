package com.elvevan.android.push_lite.analytics

import http.Body
import http.Post
import http.Url

import com.elvevan.android.push_lite.analytics.dto.AcceptEventRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingResponse
import com.elvevan.android.push_lite.repo.push.arch.Result

interface AnalyticsApi {

    @Post
    suspend fun manageSettings(
        @Url url: String,
        @Body manageSettingRequest: ManageSettingRequest
    ): Result<ManageSettingResponse>

    @Post
    suspend fun acceptEvent(
        @Url url: String,
        @Body acceptEventRequest: AcceptEventRequest
    ): Result<Unit>

}

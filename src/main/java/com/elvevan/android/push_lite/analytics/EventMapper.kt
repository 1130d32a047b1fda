/*
 * Converts domain analytics events into the EventDto sent to the server. Fields common to all
 * events go into a base DTO first, and then the subtype adds its own part: an exception value list
 * or a message with params. Other subtypes keep only the base fields.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.dto.event.EventDto
import com.elvevan.android.push_lite.analytics.dto.event.ExceptionDto
import com.elvevan.android.push_lite.analytics.dto.event.MechanismDto
import com.elvevan.android.push_lite.analytics.dto.event.SdkDto
import com.elvevan.android.push_lite.analytics.dto.event.UserDto
import com.elvevan.android.push_lite.analytics.dto.event.ValueDto

object EventMapper {

    private fun toMechanismDto(mechanism: Mechanism) = MechanismDto(
        data = mechanism.data,
        handled = mechanism.handled,
        synthetic = mechanism.synthetic,
        type = mechanism.type
    )

    fun AnalyticsEvent.mapToEventDto(): EventDto {
        // environment and level are sent as their string property; a null level stays null in the
        // DTO.
        val environment: String = this.environment.string
        val extra: Map<String, String>? = this.extra
        val level: String? = this.level?.string
        val logger: String? = this.logger
        val sdk: SdkDto = SdkDto(
            name = this.sdk,
            version = this.sdkVersion,
        )
        val tags: Map<String, String>? = this.tags
        val user: UserDto? = this.user?.let { UserDto(id = it.id) }
        val eventDto = EventDto(
            environment = environment,
            extra = extra,
            level = level,
            logger = logger,
            sdk = sdk,
            tags = tags,
            user = user
        )
        return when (this) {
            is ExceptionEvent -> {
                // An ExceptionEvent becomes a values list with exactly one entry holding its type,
                // value and mechanism, which is mapped only when present.
                eventDto.copy(
                    exception = ExceptionDto(
                        values = mutableListOf(ValueDto(
                            mechanism = mechanism?.let { toMechanismDto(mechanism = it) },
                            type = type,
                            value = value
                        ))
                    )
                )
            }

            is MessageEvent -> {
                // toList copies params into a new List for the DTO.
                eventDto.copy(
                    message = message,
                    params = params.toList()
                )
            }

            else -> eventDto
        }
    }
}

package com.elvevan.android.push_lite.repo.location

import com.elvevan.android.push_lite.repo.push.remote.model.legacy.Location

/**
 * Set by the host (IPushController.locationProvider): the device's last known location, sent with
 * every enriched sync, or null when none is known.
 */
interface LocationProvider {
    val location: Location?
}

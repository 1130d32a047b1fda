package com.elvevan.android.push_lite.exception

/** The host's manifest meta-data is missing or wrong. */
class MetaConfigurationException(message: String?) : RuntimeException(message)

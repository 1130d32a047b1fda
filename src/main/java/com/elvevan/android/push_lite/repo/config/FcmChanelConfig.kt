package com.elvevan.android.push_lite.repo.config

/**
 * Data holder wrapping a single ignore-default-sender boolean flag.
 */
data class FcmChanelConfig(
    val ignoreDefaultSender: Boolean
)

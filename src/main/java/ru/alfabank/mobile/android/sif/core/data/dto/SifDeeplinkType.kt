package ru.alfabank.mobile.android.sif.core.data.dto

/** How a SIF deeplink is opened: inside the app or in the browser. */
enum class SifDeeplinkType { APP, WEB }

/*
 * Client platforms, each carrying a fixed integer code in its int property.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common

enum class Platform(val int: Int) {
  IOS(0),
  ANDROID(1),
  WINDOWS_PHONE(2),
  WINDOWS_UNIVERSAL(3),
  WEB(4),
}

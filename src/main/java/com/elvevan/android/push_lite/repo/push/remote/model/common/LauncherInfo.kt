/*
 * Home launcher package name and its version; each is null when lookup fails.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common

internal data class LauncherInfo(
  val name: String?,
  val version: String?
)

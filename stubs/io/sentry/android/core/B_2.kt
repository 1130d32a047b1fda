// The obfuscated name under which the code reaches Sentry's served hint type io.sentry.hints.ApplyScopeData.
package io.sentry.android.core

typealias B_2 = io.sentry.hints.ApplyScopeData

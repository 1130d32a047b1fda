// The obfuscated name under which the code reaches Sentry's served hint type io.sentry.hints.Cached.
package io.sentry.hints

typealias d_2 = Cached

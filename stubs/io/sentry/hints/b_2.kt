// The obfuscated name under which the code reaches Sentry's served hint type io.sentry.hints.Backfillable.
package io.sentry.hints

typealias b_2 = Backfillable

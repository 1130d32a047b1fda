/*
 * Holds the Android Handler that messages are posted through.
 */
package app.messaging

import android.os.Handler

class MessageTrigger(@JvmField val handler: Handler)

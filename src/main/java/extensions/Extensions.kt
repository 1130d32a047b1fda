package extensions

import android.app.Activity
import android.content.Intent
import autorecharge.AutoRechargeParams
import chatmodel.ChatMessage

object Extensions {
    const val ACTION_AUTO_RECHARGE_SETTINGS = "autorecharge.action.SETTINGS"
    const val EXTRA_AUTO_RECHARGE_PARAMS = "AUTO_RECHARGE_PARAMS"

    /** [message] with [old] replaced by [new], in the same place; a message without [old] stays as it is. */
    fun replaceAttachment(message: ChatMessage, old: Any, new: Any): ChatMessage =
        message.copy(attachments = message.attachments.map { if (it == old) new else it })

    /** Opens the auto-recharge settings for [params]. */
    fun openAutoRechargeSettings(host: Activity, params: AutoRechargeParams) {
        host.startActivity(Intent(ACTION_AUTO_RECHARGE_SETTINGS).setPackage(host.packageName).putExtra(EXTRA_AUTO_RECHARGE_PARAMS, params))
    }
}

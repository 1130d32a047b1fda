package sifdeeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.alfabank.mobile.android.sif.core.data.dto.SifDeeplinkType

/** Opens SIF deeplinks: APP ones in this app, WEB ones in the browser. */
class SifDeeplinkHandler {
    fun handle(url: String, context: Context, type: SifDeeplinkType) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (type == SifDeeplinkType.APP) intent.setPackage(context.packageName)
        context.startActivity(intent)
    }
}

package routing

import android.app.Activity
import android.content.Intent

/** Opens screens; the screen learns from [EXTRA_SOURCE] which flow opened it. */
class ScreenRouter {
    fun openScreen(host: Activity, params: ScreenParams, source: String) {
        host.startActivity(Intent(host, params.screen).putExtras(params.arguments).putExtra(EXTRA_SOURCE, source))
    }

    companion object {
        const val EXTRA_SOURCE = "SCREEN_SOURCE"
    }
}

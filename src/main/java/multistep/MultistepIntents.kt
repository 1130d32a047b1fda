package multistep

import android.content.Context
import android.content.Intent
import multistepmodel.DynamicMultistepModel
import ru.alfabank.mobile.android.basedynamicmultistep.data.dto.TabsListResponse

object MultistepIntents {
    const val ACTION_MULTISTEP = "multistep.action.OPEN"

    /** The intent of the multistep screen for [model] in stack [stackId], with its [tabs]. */
    fun create(context: Context, model: DynamicMultistepModel, stackId: String, tabs: TabsListResponse): Intent =
        Intent(ACTION_MULTISTEP).setPackage(context.packageName)
            .putExtra("MULTISTEP_MODEL", model).putExtra("MULTISTEP_STACK_ID", stackId).putExtra("MULTISTEP_TABS", tabs)
}

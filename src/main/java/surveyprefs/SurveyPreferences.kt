package surveyprefs

import android.content.Context
import android.content.SharedPreferences

/** Where the survey's schedule is kept. */
class SurveyPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("survey", Context.MODE_PRIVATE)
}

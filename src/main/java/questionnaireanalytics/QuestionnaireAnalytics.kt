package questionnaireanalytics

import analytics.ScreenAnalytics

/** Analytics of the debit card questionnaire for non-clients. */
object QuestionnaireAnalytics : ScreenAnalytics("Questionnaire")

package questionnairecategory

/** Analytics categories of the questionnaire. */
enum class QuestionnaireCategory { QUESTIONNAIRE }

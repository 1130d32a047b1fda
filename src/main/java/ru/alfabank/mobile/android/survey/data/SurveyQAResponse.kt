package ru.alfabank.mobile.android.survey.data

/** The user's answers to a survey, by question id. */
data class SurveyQAResponse(val answers: Map<String, String>)

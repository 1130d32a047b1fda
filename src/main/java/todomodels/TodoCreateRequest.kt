package todomodels

import java.util.Calendar

/** The request that creates a ToDo: its text, template alias, date and schedule. */
data class TodoCreateRequest(val text: String, val alias: String, val date: Calendar, val schedule: TodoSchedule)

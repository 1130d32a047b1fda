package app.reports

import java.io.File

/** A crash report and the file it was written to. */
class CrashReport(val reportId: String, val file: File)

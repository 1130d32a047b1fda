package filesharing

/** Shares files with other apps (through ViewHelpers.shareFile). */
class FileSharer

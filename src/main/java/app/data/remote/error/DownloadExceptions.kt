package app.data.remote.error

// The Kotlin callers leave out the arguments that these take by default: each passes the mask of
// what it leaves out, as the Java callers do (bit 1 for the message, bit 2 for the cause).

fun DownloadCauseException(cause: Throwable) = DownloadCauseException(null, cause, 1)

fun DownloadMessageException(message: String) = DownloadMessageException(message, null, 2)

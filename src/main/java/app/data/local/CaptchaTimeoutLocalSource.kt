package app.data.local

/**
 * While the timeout runs, the site is not asked again; the processor starts it after a captcha.
 */
interface CaptchaTimeoutLocalSource {
  /** How long a new timeout lasts. */
  val delayMillis: Long

  fun isTimedOut(): Boolean

  /** Sets the moment, in epoch milliseconds, at which the timeout ends. */
  fun setTimeout(timeMillis: Long)
}

/*
 * Throws DownloadMessageException when the response text is empty or contains captcha.js, matched
 * case-sensitively. Mask 2 leaves bit 1 clear, so each message is kept.
 */
package app.data.remote.converter.parser;

import app.data.remote.error.DownloadMessageException;

import kotlin.text.StringsKt;

public final class CaptchaChecker {
  public final void requireNotCaptcha(String html) throws DownloadMessageException {
    if (html.length() == 0)
      throw new DownloadMessageException("Empty body", null, 2);
    if (StringsKt.contains(html, "captcha.js", false))
      throw new DownloadMessageException("Contains Captcha keyword", null, 2);
  }
}

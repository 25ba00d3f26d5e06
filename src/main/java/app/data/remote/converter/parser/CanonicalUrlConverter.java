/*
 * Reads a whole response body as text and, once the captcha check passes, extracts the href of its
 * canonical link tag.
 */
package app.data.remote.converter.parser;

import app.data.remote.error.DownloadMessageException;
import app.data.remote.model.CanonicalUrl;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

final public class CanonicalUrlConverter extends ResponseBodyConverter<CanonicalUrl> {
  public final CaptchaChecker captchaChecker;

  public CanonicalUrlConverter (CaptchaChecker throwIfIsCaptchaResponse) {
    super();
    Intrinsics.checkNotNullParameter(throwIfIsCaptchaResponse, "throwIfIsCaptchaResponse");
    captchaChecker = throwIfIsCaptchaResponse;
  }

  @Override
  public CanonicalUrl convertBody(ResponseBody responseBody) throws DownloadMessageException, IOException {
    String html = responseBody.string();
    // Runs before parsing, so an empty or captcha page fails with its own message instead of a
    // parse error.
    captchaChecker.requireNotCaptcha(html);
    // Takes the href value of the canonical link tag.
    List<String> afterCanonical = StringsKt.split(html, new String[] { "rel=\"canonical\" href\u003d\"" }, false, 0);
    // Without the marker the split has one element and get(1) throws, which the base class wraps
    // as DownloadIOException.
    String afterHref = afterCanonical.get(1);
    String canonicalPart = StringsKt.split(afterHref, new String[] { "\"" }, false, 0).get(0);
    return new CanonicalUrl(canonicalPart);
  }
}

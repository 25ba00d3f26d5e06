package app.data.remote.converter.parser;

import app.data.remote.error.DownloadMessageException;
import app.data.remote.model.VideoFileUrl;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

final public class VideoFileUrlConverter extends ResponseBodyConverter<VideoFileUrl> {
  public final CaptchaChecker captchaChecker;

  public VideoFileUrlConverter (CaptchaChecker throwIfIsCaptchaResponse) {
    super();
    Intrinsics.checkNotNullParameter(throwIfIsCaptchaResponse, "throwIfIsCaptchaResponse");
    captchaChecker = throwIfIsCaptchaResponse;
  }

  @Override
  public VideoFileUrl convertBody(ResponseBody responseBody) throws DownloadMessageException, IOException {
    String html = responseBody.string();
    captchaChecker.requireNotCaptcha(html);
    // Takes the playAddr value of the page's JSON data.
    List<String> afterPlayAddr = StringsKt.split(html, new String[] { "\"playAddr\":\"" }, false, 0);
    // Without the marker the split yields one element and get(1) throws, which convert wraps as
    // DownloadIOException.
    String afterMarker = afterPlayAddr.get(1);
    String escapedUrl = StringsKt.split(afterMarker, new String[] { "\"" }, false, 0).get(0);
    // JSON writes "/" and "&" of the address as unicode escapes.
    return new VideoFileUrl(escapedUrl.replace("\\u002F", "/").replace("\\u0026", "&"));
  }
}

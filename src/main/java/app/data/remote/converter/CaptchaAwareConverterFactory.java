/*
 * Chooses a Retrofit response-body converter by the exact requested type. CanonicalUrl and
 * VideoFileUrl bodies are parsed by converters that share one CaptchaChecker. VideoStream bodies
 * get a converter with no check. Any other type yields null, so Retrofit asks its next factory.
 */
package app.data.remote.converter;

import app.data.remote.converter.parser.CaptchaChecker;
import app.data.remote.converter.parser.CanonicalUrlConverter;
import app.data.remote.converter.parser.VideoFileUrlConverter;
import app.data.remote.converter.parser.VideoStreamConverter;
import app.data.remote.model.CanonicalUrl;
import app.data.remote.model.VideoFileUrl;
import app.data.remote.model.VideoStream;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

final public class CaptchaAwareConverterFactory extends Converter.Factory {
  /**
   * Shared by the two parsing converters built here.
   */
  public final CaptchaChecker captchaChecker;

  public CaptchaAwareConverterFactory(CaptchaChecker throwIfIsCaptchaResponse) {
    Intrinsics.checkNotNullParameter(throwIfIsCaptchaResponse, "throwIfIsCaptchaResponse");
    captchaChecker = throwIfIsCaptchaResponse;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationsArray, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(annotationsArray, "annotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    // Types are compared with equals, so a parameterized type or a subclass does not match.
    if (Intrinsics.areEqual(type, CanonicalUrl.class))
      return new CanonicalUrlConverter(captchaChecker);
    if (Intrinsics.areEqual(type, VideoFileUrl.class))
      return new VideoFileUrlConverter(captchaChecker);
    if (Intrinsics.areEqual(type, VideoStream.class))
      return new VideoStreamConverter();
    return null;
  }
}

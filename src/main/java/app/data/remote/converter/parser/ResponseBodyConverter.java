/*
 * Base for converters that turn a Retrofit response body into a value: convert casts and checks
 * the body, then delegates to convertBody. DownloadMessageException passes through unchanged. Any
 * other throwable is wrapped in DownloadIOException with the cause kept, since mask 1 leaves bit 2
 * clear.
 */
package app.data.remote.converter.parser;

import app.data.remote.error.DownloadIOException;
import app.data.remote.error.DownloadMessageException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class ResponseBodyConverter<T> implements Converter {

  public abstract T convertBody(ResponseBody body) throws DownloadMessageException, IOException;

  @Override
  public T convert(Object value) throws IOException {
      // The cast sits outside the try, so a wrong type is not wrapped.
      ResponseBody body = (ResponseBody) value;
      Intrinsics.checkNotNullParameter(body, "value");
      try {
        return this.convertBody(body);
      } catch (DownloadMessageException t) {
        // Passed on as is, although convert only declares IOException.
        throw sneakyThrow(t);
      } catch (Throwable t) {
        throw new DownloadIOException(null, t, 1);
      } 
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}

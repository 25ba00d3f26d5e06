/*
 * Pairs a media type, which may be null, with an input stream; only the stream is null-checked.
 */
package app.data.remote.model;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;

import java.io.InputStream;

public final class VideoStream {
  public final MediaType mediaType;

  public final InputStream inputStream;

  public VideoStream(MediaType type, InputStream stream) {
      Intrinsics.checkNotNullParameter(stream, "videoInputStream");
      mediaType = type;
      inputStream = stream;
  }
}

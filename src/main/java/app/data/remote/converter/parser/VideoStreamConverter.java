/*
 * Wraps the body's content type and a stream over its bytes, without reading them or checking for
 * a captcha.
 */
package app.data.remote.converter.parser;

import app.data.remote.model.VideoStream;

import okhttp3.ResponseBody;

public final class VideoStreamConverter extends ResponseBodyConverter<VideoStream> {
  @Override
  public VideoStream convertBody(ResponseBody value) {
    return new VideoStream(value.contentType(), value.source().inputStream());
  }
}

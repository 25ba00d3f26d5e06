/*
 * Holds one string in url; a null argument throws at construction, naming videoFileUrl.
 */
package app.data.remote.model;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFileUrl {
  public final String url;

  public VideoFileUrl(String value) {
      Intrinsics.checkNotNullParameter(value, "videoFileUrl");
      url = value;
  }
}

/*
 * Holds one URL string; a null argument throws at construction, reported as url.
 */
package app.data.remote.model;

import kotlin.jvm.internal.Intrinsics;

public final class CanonicalUrl {
  public final String url;

  public CanonicalUrl(String value) {
      Intrinsics.checkNotNullParameter(value, "url");
      url = value;
  }
}

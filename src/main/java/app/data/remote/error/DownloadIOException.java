package app.data.remote.error;

import java.io.IOException;

public final class DownloadIOException extends IOException {
  // Bit 2 of the mask drops the cause; the message is never kept.
  public DownloadIOException(String message, Throwable cause, int mask) {
    // ResponseBodyConverter passes mask 1, so the original cause is kept.
    super(null, (mask & 0x2) != 0 ? null : cause);
  }
}

package app.data.remote.error;

/**
 * Extends Throwable, so catch blocks for Exception do not catch it.
 */
public final class DownloadCauseException extends Throwable {
  // Bit 2 of the mask drops the cause; the message is never kept.
  public DownloadCauseException(String message, Throwable cause, int mask) {
    super(null, (mask & 0x2) != 0 ? null : cause);
  }
}

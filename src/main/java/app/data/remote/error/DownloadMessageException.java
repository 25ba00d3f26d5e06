package app.data.remote.error;

/**
 * Extends Throwable, so catch blocks for Exception do not catch it.
 */
public final class DownloadMessageException extends Throwable {
  // Bit 1 of the mask drops the message; the cause is never kept.
  public DownloadMessageException(String message, Throwable cause, int mask) {
    super((mask & 0x1) != 0 ? null : message, null);
  }
}

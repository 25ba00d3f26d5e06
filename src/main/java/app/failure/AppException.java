package app.failure;

/**
 * Extends Throwable directly, so catch (Exception e) blocks never catch it.
 */
public final class AppException extends Throwable {
    // Bit 1 of mask drops the message, bit 2 drops the cause.
    public AppException(String message, Throwable cause, int mask) {
        super((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : cause);
    }
}

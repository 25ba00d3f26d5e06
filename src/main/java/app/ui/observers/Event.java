/*
 * Wraps a value with a mutable handled flag so that consumers can mark it as used once.
 */
package app.ui.observers;

import kotlin.jvm.internal.Intrinsics;

public final class Event<D> {
    public boolean handled;
    public final D data;

    public Event(D data) {
        this.data = data;
    }

    /**
     * Only data takes part in equality and hashing, so a handled event and an unhandled one with
     * the same data compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        D data = this.data;
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Event(data=").append(data).append(')').toString();
    }
}

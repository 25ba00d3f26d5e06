/*
 * A closed set of states for queueing a link. Processing carries the link, Error carries a string
 * resource id, and Idle is a field-less singleton. Processing and Error compare by their single
 * field, so two states with the same payload are equal.
 */
package app.ui.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProcessingState {
    /**
     * The marker parameter is not used; each subclass calls this constructor with null.
     */
    public ProcessingState(DefaultConstructorMarker marker) {}

    public ProcessingState() {}

    public static final class Processing extends ProcessingState {
        public final String url;

        public Processing(String url) {
            super(null);
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProcessingState.Processing)) {
                return false;
            }
            ProcessingState.Processing other = (ProcessingState.Processing) o;
            if (!Intrinsics.areEqual(url, other.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // hashCode calls url.hashCode(), so url must be non-null before a Processing is
            // hashed, even though equals accepts null.
            return url.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Processing(url=").append(url).append(')').toString();
        }
    }

    public static final class Error extends ProcessingState {
        public final int errorRes;

        public Error(int errorRes) {
            super(null);
            this.errorRes = errorRes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProcessingState.Error)) {
                return false;
            }
            ProcessingState.Error other = (ProcessingState.Error) o;
            return errorRes == other.errorRes;
        }

        @Override
        public int hashCode() {
            // The resource id serves as the hash, which keeps it consistent with equals on
            // errorRes.
            return errorRes;
        }

        @Override
        public String toString() {
            return new StringBuilder("Error(errorRes=").append(errorRes).append(')').toString();
        }
    }

    /**
     * Idle does not override equals, so two instances are equal only if they are the same object.
     * Compare against INSTANCE rather than creating new ones.
     */
    public static final class Idle extends ProcessingState {
        public static final ProcessingState.Idle INSTANCE = new ProcessingState.Idle();

        public Idle() {
            super(null);
        }
    }
}

/*
 * Holds the non-null id and url that ProcessingState wraps, with value equality over both fields
 * and a matching hash.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PendingVideo {
    public final String id;
    public final String url;

    public PendingVideo(String id, String url) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.id = id;
        this.url = url;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingVideo)) {
            return false;
        }
        PendingVideo pendingVideo = (PendingVideo) other;
        if (!Intrinsics.areEqual(this.id, pendingVideo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, pendingVideo.url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same scheme as the other id/url records, id*31 + url: hashes 4 and 5 give 124 + 5 = 129.
        return this.url.hashCode() + (this.id.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoInPending(id=");
        sb.append(this.id);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(')');
        return sb.toString();
    }
}

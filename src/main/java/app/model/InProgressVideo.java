/*
 * Holds a non-null id and url for a video, with value equality over both fields and a matching
 * hash.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressVideo {
    public final String id;
    public final String url;

    public InProgressVideo(String id, String url) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.id = id;
        this.url = url;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InProgressVideo)) {
            return false;
        }
        InProgressVideo inProgressVideo = (InProgressVideo) other;
        if (!Intrinsics.areEqual(this.id, inProgressVideo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, inProgressVideo.url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes id*31 + url with int wraparound; with id hash 1 and url hash 2 this gives 31 +
        // 2 = 33, while id 2 and url 1 give 62 + 1 = 63, so field order matters.
        return this.url.hashCode() + (this.id.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoInProgress(id=");
        sb.append(this.id);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(')');
        return sb.toString();
    }
}

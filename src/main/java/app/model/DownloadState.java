/*
 * Models the stages of one download as nested subclasses of an abstract type. ProcessingState
 * wraps a PendingVideo and ProcessedState wraps a DownloadedVideo, and each compares by that one
 * field. The other states carry no data and each exposes a shared INSTANCE. They inherit equals
 * from Object, so two of them are equal only when they are the same object, and code comparing
 * states should use those instances.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no members of its own, so one state is told apart from another by its runtime class.
 */
public abstract class DownloadState {



    public static final class ProcessedState extends DownloadState {
            public final DownloadedVideo videoDownloaded;

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProcessedState)) {
                    return false;
                }
                ProcessedState processedState = (ProcessedState) other;
                // areEqual would accept two nulls, but the constructor keeps the field non-null,
                // so this comes down to DownloadedVideo.equals.
                if (!Intrinsics.areEqual(this.videoDownloaded, processedState.videoDownloaded)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // Needs no null guard because the constructor rejects null, and it matches equals
                // by hashing the one field that equals compares.
                return this.videoDownloaded.hashCode();
            }

            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Processed(videoDownloaded=");
                sb.append(this.videoDownloaded);
                sb.append(')');
                return sb.toString();
            }

            public ProcessedState(DownloadedVideo videoDownloaded) {
                super();
                // Throws on a null video before the field is set, which is why hashCode and
                // toString can dereference it.
                Intrinsics.checkParameterIsNotNull(videoDownloaded, "videoDownloaded");
                this.videoDownloaded = videoDownloaded;
            }
        }

        public static final class ProcessingState extends DownloadState {
            public final PendingVideo videoInPending;

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProcessingState)) {
                    return false;
                }
                ProcessingState processingState = (ProcessingState) other;
                if (!Intrinsics.areEqual(this.videoInPending, processingState.videoInPending)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // The hash is just the wrapped PendingVideo's hash, which keeps it consistent with
                // equals.
                return this.videoInPending.hashCode();
            }

            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Processing(videoInPending=");
                sb.append(this.videoInPending);
                sb.append(')');
                return sb.toString();
            }

            public ProcessingState(PendingVideo videoInPending) {
                super();
                Intrinsics.checkParameterIsNotNull(videoInPending, "videoInPending");
                this.videoInPending = videoInPending;
            }
        }

        public static final class StartingState extends DownloadState {
            /**
             * Shared instance; another StartingState built with the public constructor is not
             * equal to it.
             */
            public static final StartingState INSTANCE = new StartingState();

            public StartingState() {
            }
        }

        public static final class DownloadingState extends DownloadState {
            public static final DownloadingState INSTANCE = new DownloadingState();

            public DownloadingState() {
            }
        }

        public static final class FailedState extends DownloadState {
            public static final FailedState INSTANCE = new FailedState();

            public FailedState() {
            }
        }

        public static final class CancelledState extends DownloadState {
            public static final CancelledState INSTANCE = new CancelledState();

            public CancelledState() {
            }
        }

        public static final class CompletedState extends DownloadState {
            public static final CompletedState INSTANCE = new CompletedState();

            public CompletedState() {
            }
        }

        public static final class IdleState extends DownloadState {
            public static final IdleState INSTANCE = new IdleState();

            public IdleState() {
            }
        }
}

/*
 * An empty final class with no fields, methods or explicit constructor.
 */
package app.data.usecase;

public final class VideoDownloadingProcessorCompanion {
}

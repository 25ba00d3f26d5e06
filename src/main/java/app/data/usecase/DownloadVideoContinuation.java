/*
 * Holds the suspension state of VideoDownloadProcessor.downloadVideo: the resumed value, a label,
 * two spare object slots and the processor. On resumption it stores the value and calls
 * downloadVideo again, passing null and itself.
 */
package app.data.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.obletia.videodownloaderfortiktok.data.usecase.VideoDownloadingProcessorUseCase",
    f = "VideoDownloadingProcessorUseCase.kt",
    l = {78, 90},
    m = "downloadVideo")
public final class DownloadVideoContinuation extends ContinuationImpl {
  // Neither slot is read or written within this class.
  public Object spilledFirst;
  public Object spilledSecond;
  public Object result;
  public int label;
  public final VideoDownloadProcessor processor;

  public DownloadVideoContinuation(VideoDownloadProcessor videoDownloadProcessor, Continuation<? super DownloadVideoContinuation> continuation) {
    super((Continuation) continuation);
    processor=videoDownloadProcessor;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Sets only the sign bit of label and keeps its lower bits.
    label  |=  Integer.MIN_VALUE;
    return VideoDownloadProcessor.downloadVideo(processor, null, this);
  }
}

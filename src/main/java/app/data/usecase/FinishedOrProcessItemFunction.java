/*
 * A function reference bound to a VideoDownloadProcessor that turns a pending video, which may be
 * null, into a flow.
 */
package app.data.usecase;

import app.model.DownloadState;
import app.model.PendingVideo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlinx.coroutines.flow.FlowKt;

import java.util.Objects;

public final class FinishedOrProcessItemFunction extends AdaptedFunctionReference implements Function2 {

  public FinishedOrProcessItemFunction(Object receiver) {
    super(2, receiver, VideoDownloadProcessor.class, "finishedOrProcessItem","finishedOrProcessItem(Lcom/obletia/videodownloaderfortiktok/data/model/VideoInPending;)Lkotlinx/coroutines/flow/Flow;",4);
  }

   // No pending video gives a flow of the idle state; otherwise the item is processed.
   @Override
   public Object invoke(Object pendingVideo, Object continuation) {
       PendingVideo pending = (PendingVideo)pendingVideo;
       VideoDownloadProcessor processor = (VideoDownloadProcessor)this.receiver;
       // Fails with NullPointerException if the reference was built with a null receiver.
       Objects.requireNonNull(processor);
       Object flow;
       if (pending == null) {
           // Emits the idle state once and then completes.
           flow = FlowKt.flowOf(DownloadState.IdleState.INSTANCE);
       }
       else {
           ProcessItemCoroutine processItem = new ProcessItemCoroutine(pending, processor, null);
           // The flow is cold: the processing block runs only when the flow is collected, and
           // again on each collection.
           flow = FlowKt.flow((Function2) processItem);
       }
       return flow;
   }
}

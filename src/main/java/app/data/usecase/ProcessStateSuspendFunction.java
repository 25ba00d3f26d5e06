/*
 * Turns each observed DownloadState into an effect on the processor: some states set its shared
 * state to ERROR, and the rest leave it unchanged. invoke copies the state into a fresh instance,
 * runs the body at once and returns Unit.
 */
package app.data.usecase;

import app.model.DownloadState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
  c = "com.obletia.videodownloaderfortiktok.data.usecase.VideoDownloadingProcessorUseCase$_processState$2$4",
  f = "VideoDownloadingProcessorUseCase.kt",
  l = {},
  m = "invokeSuspend"
)
public final class ProcessStateSuspendFunction extends SuspendLambda implements Function2<Object, Object, Object> {

  // Set by invoke or create before invokeSuspend reads it.
  public Object lastState;

  public final VideoDownloadProcessor processor;

  @Override
  public final Object invoke(Object state, Object completion) {
      ProcessStateSuspendFunction function = new ProcessStateSuspendFunction(processor, (Continuation) completion);
      function.lastState = state;
      function.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
  }

  // Processing, processed and idle states leave the processor alone; every other state marks it as ERROR.
  @Override
  public final  Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A value that is not a DownloadState throws ClassCastException here.
      DownloadState state = (DownloadState) lastState;
      boolean markError = true;
      // Processing and processed states match by type, and idle by equality with its single
      // instance.
      if (state instanceof DownloadState.ProcessingState
          || state instanceof DownloadState.ProcessedState
          || Intrinsics.areEqual(state, DownloadState.IdleState.INSTANCE)) {
          markError = false;
      } else if (!(Intrinsics.areEqual(state, DownloadState.StartingState.INSTANCE)
          || Intrinsics.areEqual(state, DownloadState.DownloadingState.INSTANCE)
          || Intrinsics.areEqual(state, DownloadState.CompletedState.INSTANCE)
          || Intrinsics.areEqual(state, DownloadState.CancelledState.INSTANCE))
          && !Intrinsics.areEqual(state, DownloadState.FailedState.INSTANCE)) {
          // Reached by any state outside the listed ones, null included, since null matches no
          // branch.
          throw new NoWhenBranchMatchedException();
      }
      if (markError) {
          processor.state.setValue(VideoDownloadProcessor.ProcessState.ERROR);
      }
      return Unit.INSTANCE;
  }

  @Override
  final public Continuation<Unit> create(Object state, Continuation<?> completion) {
      ProcessStateSuspendFunction function = new ProcessStateSuspendFunction(processor, (Continuation)completion);
      function.lastState = state;
      return (Continuation<Unit>) (Continuation) function;
  }

  public ProcessStateSuspendFunction(VideoDownloadProcessor processor, Continuation<? super ProcessStateSuspendFunction> completion) {
      // Arity 2 matches Function2; completion is passed to the superclass.
      super(2, (Continuation)completion);
      this.processor = processor;
  }
}

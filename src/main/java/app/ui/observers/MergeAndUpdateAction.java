/*
 * Recomputes a MediatorLiveData from two sources. Each call reads both sources' current values,
 * passes them to the combine function and sets the result on the owner.
 */
package app.ui.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MergeAndUpdateAction extends Lambda implements Function0 {
    public final MediatorLiveData owner;
    public final Function2 combine;
    public final LiveData source1;
    public final LiveData source2;

    @Override
    public Object invoke() {
        // setValue must run on the main thread. Either source may still be null before it first
        // emits, so combine has to accept nulls.
        owner.setValue(combine.invoke(source1.getValue(), source2.getValue()));
        return Unit.INSTANCE;
    }

    public MergeAndUpdateAction(MediatorLiveData owner, Function2 combine, LiveData source1, LiveData source2) {
        super(0);
        this.owner = owner;
        this.combine = combine;
        this.source1 = source1;
        this.source2 = source2;
    }
}

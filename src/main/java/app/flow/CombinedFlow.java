/*
 * Merges an array of kotlinx flows by handing collection to FlowCombiner.combine, with the variant
 * field choosing one of two setups. Each setup pairs a different supplier over the same flow array
 * with its own CombineBlock. collect passes the caller's collector and continuation straight
 * through.
 */
package app.flow;

import combine.FlowCombiner;
import func.FlowArrayProvider;
import supply.FlowArraySupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
    // Selects which combine variant collect() runs.
    public final int variant;
    public final Flow[] flows;

    public CombinedFlow(Flow[] flows, int variant) {
        this.variant = variant;
        this.flows = flows;
    }

    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Only variant 0 takes the first branch; every other value, negatives included, runs the
        // default one.
        switch (this.variant) {
            case 0:
                FlowArraySupplier supplier = new FlowArraySupplier(this.flows, 19);
                Object result = FlowCombiner.combine(new CombineBlock(3, null, 0), continuation, (Function0) supplier, collector, this.flows);
                // COROUTINE_SUSPENDED is passed back so the calling coroutine resumes later; any
                // other result means the combine has finished.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.INSTANCE;
            default:
                FlowArrayProvider provider = new FlowArrayProvider(this.flows, 2);
                Object result2 = FlowCombiner.combine(new CombineBlock(3, null, 1), continuation, (Function0) provider, collector, this.flows);
                if (result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result2;
                }
                return Unit.INSTANCE;
        }
    }
}

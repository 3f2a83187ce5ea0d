// Stands in for kotlin.sequences' TransformingSequence (map); hands on to kotlin-stdlib.
package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class TransformedSequence implements Sequence {
    private final Sequence sequence;

    /**
     * Ignores flags; kotlin-stdlib's map does the mapping.
     */
    public TransformedSequence(Sequence source, Function1 transform, int flags) {
        sequence = SequencesKt.map(source, transform);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}

// Stands in for kotlin.sequences' GeneratorSequence; hands on to kotlin-stdlib.
package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class GeneratedSequence implements Sequence {
    private final Sequence sequence;

    public GeneratedSequence(Object seed, Function1 next) {
        sequence = SequencesKt.generateSequence(seed, next);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}

// Stands in for kotlin.sequences' generateSequence and filterNotNull; hands on to kotlin-stdlib.
package sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class Sequences {
    public static GeneratedSequence generate(Object seed, Function1 next) {
        return new GeneratedSequence(seed, next);
    }

    public static FilteredSequence filterNotNull(Sequence sequence) {
        return new FilteredSequence(sequence);
    }
}

// Stands in for kotlin.sequences' FilteringSequence (filterNotNull); hands on to kotlin-stdlib.
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class FilteredSequence implements Sequence {
    private final Sequence sequence;

    public FilteredSequence(Sequence source) {
        sequence = SequencesKt.filterNotNull(source);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}

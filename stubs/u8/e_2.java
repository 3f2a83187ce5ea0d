// Stands in for kotlin.jvm.internal.FunctionAdapter (a = getFunctionDelegate).
package u8;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public interface e_2 extends FunctionAdapter {
    Function a();

    @Override
    default Function getFunctionDelegate() {
        return a();
    }
}

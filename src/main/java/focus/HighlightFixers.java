/*
 * The single entry point that registers a highlight fixer with ViewConfigRegistry.
 */
package focus;

import viewconfig.ViewConfigRegistry;

public final class HighlightFixers {
    public static void apply(HighlightFixer fixer) {
        ViewConfigRegistry.register(fixer);
    }
}

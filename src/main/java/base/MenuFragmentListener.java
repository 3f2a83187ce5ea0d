package base;

/**
 * Marks what follows the menu fragments of a {@link BaseActivity}.
 */
public interface MenuFragmentListener {
}

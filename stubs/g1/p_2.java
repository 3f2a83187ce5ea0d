// Stands in for androidx.navigation.NavViewModelStoreProvider.
package g1;

public interface p_2 {
}

// Stands in for androidx.navigation.NavDestination.
package g1;

public class u_2 {
}

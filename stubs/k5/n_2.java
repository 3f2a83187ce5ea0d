// Stands in for Crashlytics' RolloutAssignmentList.
package k5;

public final class n_2 {
}

// Stands in for the profile state that ProfileInstaller's callbacks receive.
package profile;

public final class ProfileInfo {
}

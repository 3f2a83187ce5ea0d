// Stands in for the start/stop callbacks and the tag/enabled checks of the Firebase components merged into ContactLauncher.
package app.lifecycle;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    String getTag();

    boolean isEnabled();
}

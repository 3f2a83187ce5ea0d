// Stands in for androidx.appcompat.app.AppCompatActivity as the activity that hosts the app's fragments (host.HostActivity, app.host.HostActivity).
package e;

public class HostActivity extends androidx.appcompat.app.AppCompatActivity {
}

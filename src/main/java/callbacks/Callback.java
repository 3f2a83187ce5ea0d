/*
 * Pushes each device state into the dock fragment's views: the battery indicator of the controls
 * dock item, and the volume controls while the volume dialog is showing. Returns Unit, as a Kotlin
 * Function1 callback must return a value.
 */
package callbacks;

import app.devicestate.DeviceState;

import com.briledor.android.library.ui.views.BatteryView;
import com.briledor.android.module.docktablet.DockFragment;
import com.briledor.android.module.docktablet.DockView;
import com.briledor.android.module.docktablet.controls.ControlsDockItemView;
import com.briledor.android.module.docktablet.volume.VolumeControlsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 2 shows a device state on the dock fragment: the battery view, and the volume dialog while
 * it is shown.
 */
public final class Callback implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        // target must be a DockFragment and value a DeviceState; any other type fails here with a
        // ClassCastException.
        DockFragment fragment = (DockFragment) target;
        DeviceState state = (DeviceState) value;
        // With no dock binding the fragment has no dock view, so only the battery update is
        // skipped; the volume check below still runs.
        if (fragment.dockBinding != null) {
            ControlsDockItemView controls = (ControlsDockItemView) ((DockView) fragment.dockBinding.view).binding.contextProvider;
            BatteryView batteryView = (BatteryView) controls.binding.n;
            batteryView.setPercent(state.getBatteryPercent());
            batteryView.setCharging(state.isCharging());
        }
        // The volume view is updated only while the dialog exists and is showing.
        if (fragment.volumeDialog != null && fragment.volumeDialog.isShowing()) {
            ((VolumeControlsView) fragment.volumeDialog.binding.p).applyDeviceInfo(state);
        }
        return Unit.INSTANCE;
    }
}

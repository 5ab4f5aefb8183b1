/*
 * Shows a mode's settings next to the device's current state and asks the user to confirm the
 * mode. onCreate fills one row per setting from BatteryUtil readings, tinting values that differ
 * from the mode, sets the title, and only then wires the two buttons to onClick. One button hands
 * the mode and its index to the ModeSelectListener and dismisses; the other only dismisses.
 * Brightness here matches only on the exact percentage.
 */
package com.to.optimizer.battery.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.to.optimizer.battery.common.db.ModeBean;
import com.to.optimizer.battery.common.util.BatteryUtil;

public class ModeSettingsDialog extends Dialog implements View.OnClickListener {
    ModeSelectListener listener = null;
    private Context context = null;
    private TextView modeNameView;
    private ModeBean mode = null;
    /**
     * Passed back unchanged in onModeSelected; for modeType 0 it also picks the title.
     */
    private int selectedIndex = -1;

    public ModeSettingsDialog(Context context, ModeBean mode, int selectedIndex) {
        super(context, 2131558637);
        // The Dialog constructor has already created the window, so its background can be set
        // before onCreate runs.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.mode = mode;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Maps only the seven listed second values to text, so 120 gives "2" followed by the second
     * suffix string. Any other timeout, including 0 or 45, yields an empty string and leaves the
     * row blank.
     */
    private String timeoutText(int t) {
        String returnStr = "";
        switch (t) {
            case 15:
                returnStr = "15" + this.context.getString(2131296311);
                break;
            case 30:
                returnStr = "30" + this.context.getString(2131296311);
                break;
            case 60:
                returnStr = "1" + this.context.getString(2131296308);
                break;
            case 120:
                returnStr = "2" + this.context.getString(2131296308);
                break;
            case 300:
                returnStr = "5" + this.context.getString(2131296308);
                break;
            case 600:
                returnStr = "10" + this.context.getString(2131296308);
                break;
            case 1800:
                returnStr = "30" + this.context.getString(2131296308);
                break;
        }
        return returnStr;
    }

    public void setListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Clicks from other views are ignored; onCreate registers only these two buttons.
        switch (v.getId()) {
            case 2131230891:
                // A null listener is allowed: the dialog then just closes.
                if (this.listener != null) {
                    this.listener.onModeSelected(this.mode, this.selectedIndex);
                }
                // Dismissal comes after the callback, which receives the same mode and index that
                // were given to the constructor.
                dismiss();
                return;
            case 2131230892:
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903099);
        View viewBrightness = findViewById(2131231074);
        // Each row view holds a value TextView and a title TextView under the same two ids, so
        // every block looks both up inside its own row.
        TextView brightnessValue = (TextView) viewBrightness.findViewById(2131231239);
        // Brightness is compared as a percentage of 255 only in manual mode; in automatic mode the
        // live level plays no part.
        boolean auto = BatteryUtil.isAutoBrightness(this.context);
        int brightness = BatteryUtil.getScreenBrightness(this.context);
        if (!auto) {
            // Marks a zero lightness at once. If the live percentage is exactly 0, the else branch
            // below rewrites the text to "0%" and the color stays.
            if (this.mode.lightness == 0) {
                brightnessValue.setText(2131296307);
                brightnessValue.setTextColor(this.context.getResources().getColor(2131427404));
            }
            // This is an exact match only: brightness 128 gives 12800 / 255 = 50, so only a
            // lightness of 50 escapes the color.
            if (this.mode.lightness != (brightness * 100) / 255) {
                if (this.mode.lightness == 0) {
                    brightnessValue.setText(this.context.getString(2131296307));
                } else {
                    brightnessValue.setText(this.mode.lightness + "%");
                }
                brightnessValue.setTextColor(this.context.getResources().getColor(2131427404));
            } else {
                brightnessValue.setText(this.mode.lightness + "%");
            }
        } else if (this.mode.lightness == 0) {
            // With automatic brightness on, a zero lightness counts as matching, and the else
            // branch marks any other value.
            brightnessValue.setText(2131296307);
        } else {
            brightnessValue.setText(this.mode.lightness + "%");
            brightnessValue.setTextColor(this.context.getResources().getColor(2131427404));
        }
        ((TextView) viewBrightness.findViewById(2131231045)).setText(2131296320);
        View viewSleep = findViewById(2131231075);
        TextView sleepValue = (TextView) viewSleep.findViewById(2131231239);
        // The reading is divided by 1000 with truncation first, so 30500 matches a mode timeOut of
        // 30; the text still shows the mode's value.
        if (BatteryUtil.getScreenOffTimeout(this.context) / 1000 != this.mode.timeOut) {
            sleepValue.setTextColor(this.context.getResources().getColor(2131427404));
        }
        sleepValue.setText(timeoutText(this.mode.timeOut));
        ((TextView) viewSleep.findViewById(2131231045)).setText(2131296361);
        View viewVibrate = findViewById(2131231076);
        TextView vibrateValue = (TextView) viewVibrate.findViewById(2131231239);
        boolean vibrator = BatteryUtil.isVibrateOn(this.context);
        // On a mismatch the label follows the device's current state, not the mode's. On a match
        // the mode's state picks one of two plain labels.
        if (this.mode.isVibrate != vibrator) {
            vibrateValue.setTextColor(this.context.getResources().getColor(2131427404));
            if (vibrator) {
                vibrateValue.setText(2131296312);
            }
            if (!vibrator) {
                vibrateValue.setText(2131296313);
            }
        } else if (this.mode.isVibrate) {
            vibrateValue.setText(2131296310);
        } else {
            vibrateValue.setText(2131296309);
        }
        ((TextView) viewVibrate.findViewById(2131231045)).setText(2131296381);
        View viewWifi = findViewById(2131231077);
        TextView wifiValue = (TextView) viewWifi.findViewById(2131231239);
        int wifi = BatteryUtil.getWifiState(this.context);
        // Only state 3 counts as on and only state 1 as off, so any other state shows as a
        // mismatch whichever way the mode is set.
        if (this.mode.isWiFi) {
            if (wifi == 3) {
                wifiValue.setText(2131296310);
            } else {
                wifiValue.setText(2131296313);
                wifiValue.setTextColor(this.context.getResources().getColor(2131427404));
            }
        } else if (wifi == 1) {
            wifiValue.setText(2131296309);
        } else {
            wifiValue.setText(2131296312);
            wifiValue.setTextColor(this.context.getResources().getColor(2131427404));
        }
        ((TextView) viewWifi.findViewById(2131231045)).setText(2131296382);
        // The mobile data row is hidden above API 19; at 19 and below it is compared the same way
        // as vibration.
        if (Build.VERSION.SDK_INT > 19) {
            findViewById(2131231078).setVisibility(View.GONE);
        } else {
            View viewGPRS = findViewById(2131231078);
            TextView GPRSValue = (TextView) viewGPRS.findViewById(2131231239);
            boolean GPRS = BatteryUtil.isMobileDataOn(this.context, null);
            if (this.mode.isMobileData != GPRS) {
                GPRSValue.setTextColor(this.context.getResources().getColor(2131427404));
                if (GPRS) {
                    GPRSValue.setText(2131296312);
                }
                if (!GPRS) {
                    GPRSValue.setText(2131296313);
                }
            } else if (this.mode.isMobileData) {
                GPRSValue.setText(2131296310);
            } else {
                GPRSValue.setText(2131296309);
            }
            ((TextView) viewGPRS.findViewById(2131231045)).setText(2131296346);
        }
        View viewBluetooth = findViewById(2131231079);
        TextView bluetoothValue = (TextView) viewBluetooth.findViewById(2131231239);
        // Bluetooth and auto sync follow the same labeling and coloring rule as vibration.
        boolean bluetooth = BatteryUtil.isBluetoothOn();
        if (bluetooth != this.mode.isBluetooth) {
            bluetoothValue.setTextColor(this.context.getResources().getColor(2131427404));
            if (bluetooth) {
                bluetoothValue.setText(2131296312);
            } else {
                bluetoothValue.setText(2131296313);
            }
        } else if (this.mode.isBluetooth) {
            bluetoothValue.setText(2131296310);
        } else {
            bluetoothValue.setText(2131296309);
        }
        ((TextView) viewBluetooth.findViewById(2131231045)).setText(2131296319);
        View viewAutoSync = findViewById(2131231080);
        TextView autoSyncValue = (TextView) viewAutoSync.findViewById(2131231239);
        boolean auto_sync = BatteryUtil.isAutoSyncOn();
        if (auto_sync != this.mode.isAutoSync) {
            autoSyncValue.setTextColor(this.context.getResources().getColor(2131427404));
            if (auto_sync) {
                autoSyncValue.setText(2131296312);
            } else {
                autoSyncValue.setText(2131296313);
            }
        } else if (this.mode.isAutoSync) {
            autoSyncValue.setText(2131296310);
        } else {
            autoSyncValue.setText(2131296309);
        }
        ((TextView) viewAutoSync.findViewById(2131231045)).setText(2131296316);
        // Haptic shows only the mode's flag, with no device check and no color.
        View viewHaptic = findViewById(2131231081);
        ((TextView) viewHaptic.findViewById(2131231239)).setText(this.mode.isHaptic ? 2131296310 : 2131296309);
        ((TextView) viewHaptic.findViewById(2131231045)).setText(2131296332);
        this.modeNameView = (TextView) findViewById(2131230973);
        // modeType 1 always uses one fixed title. modeType 0 uses one of three fixed titles chosen
        // by selectedIndex and falls back to modeName for any other index. Every other type also
        // uses modeName.
        if (this.mode.modeType == 1) {
            this.modeNameView.setText(2131296410);
        } else if (this.mode.modeType == 0) {
            switch (this.selectedIndex) {
                case 0:
                    this.modeNameView.setText(2131296409);
                    break;
                case 1:
                    this.modeNameView.setText(2131296331);
                    break;
                case 2:
                    this.modeNameView.setText(2131296371);
                    break;
                default:
                    this.modeNameView.setText(this.mode.modeName);
                    break;
            }
        } else {
            this.modeNameView.setText(this.mode.modeName);
        }
        // The buttons are wired only after every row and the title are filled, so no click can
        // reach onClick before the dialog is fully set up.
        findViewById(2131230891).setOnClickListener(this);
        findViewById(2131230892).setOnClickListener(this);
    }
}

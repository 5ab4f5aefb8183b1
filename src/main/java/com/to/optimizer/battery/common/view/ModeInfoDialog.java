/*
 * Shows a summary of a ModeBean's settings beside the device's current state. The constructor
 * stores the mode and the index it was picked at. onCreate then fills one row per setting, reading
 * each live value through BatteryUtil, and tints the value text with one color resource wherever
 * the mode and the device disagree. Haptic is the only row shown without any comparison. The
 * mobile data row appears only on API 19 and below. The title comes from modeType and
 * selectedIndex.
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

public class ModeInfoDialog extends Dialog {
    TextView firstValueView;
    ModeSelectListener listener = null;
    private Context context = null;
    TextView secondValueView;
    private ModeBean mode = null;
    /**
     * Stays -1 until the constructor stores the caller's index; only 0, 1 and 2 change the title
     * for modeType 0.
     */
    private int selectedIndex = -1;

    public ModeInfoDialog(Context context, ModeBean mode, int selectedIndex) {
        super(context, 2131558637);
        // The Dialog constructor has already created the window, so its background can be set
        // here, before onCreate runs.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.mode = mode;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Turns a timeout in seconds into display text. Each listed value gets a number plus one of
     * two suffix strings, the second used for whole-minute values. Anything else falls back to
     * whole minutes or bare seconds, so 90 gives "1min", 45 gives "45s" and 0 gives "0s".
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
            default:
                // This is integer division, so negative input never passes the test: -120 gives
                // "-120s".
                if (t / 60 > 0) {
                    return t / 60 + "min";
                }
                return t + "s";
        }
        return returnStr;
    }

    public void setListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903098);
        this.firstValueView = (TextView) findViewById(2131231084);
        this.secondValueView = (TextView) findViewById(2131231083);
        View viewBrightness = findViewById(2131231074);
        // Each row view holds a value TextView and a title TextView under the same two ids, so
        // every block looks both up inside its own row.
        TextView brightnessValue = (TextView) viewBrightness.findViewById(2131231239);
        // Brightness is compared as a percentage of 255 only in manual mode; in automatic mode the
        // live level is ignored.
        boolean auto = BatteryUtil.isAutoBrightness(this.context);
        int brightness = BatteryUtil.getScreenBrightness(this.context);
        if (!auto) {
            // Marks a zero lightness up front. If the live percentage is then 0 or 1, the else
            // branch below replaces the text with "0%" but keeps this color.
            if (this.mode.lightness == 0) {
                brightnessValue.setText(2131296307);
                brightnessValue.setTextColor(this.context.getResources().getColor(2131427404));
            }
            // Allows one percent either way. For example, brightness 128 gives 50, so 49, 50 and 51 all
            // count as matching.
            if (this.mode.lightness != ((brightness * 100) / 255) + 1 && this.mode.lightness != ((brightness * 100) / 255) - 1 && this.mode.lightness != (brightness * 100) / 255) {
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
        // The reading is divided by 1000 with truncation before the comparison, so a reading of
        // 30500 matches a mode timeOut of 30.
        if (BatteryUtil.getScreenOffTimeout(this.context) / 1000 != this.mode.timeOut) {
            sleepValue.setTextColor(this.context.getResources().getColor(2131427404));
        }
        // The text always shows the mode's value; only the color shows a mismatch.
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
        TextView modeNameView = (TextView) findViewById(2131230973);
        // modeType 1 always uses one fixed title. modeType 0 uses one of three fixed titles chosen
        // by selectedIndex and falls back to modeName for any other index. Every other type also
        // uses modeName.
        if (this.mode.modeType == 1) {
            modeNameView.setText(2131296410);
        } else if (this.mode.modeType == 0) {
            switch (this.selectedIndex) {
                case 0:
                    modeNameView.setText(2131296409);
                    break;
                case 1:
                    modeNameView.setText(2131296331);
                    break;
                case 2:
                    modeNameView.setText(2131296371);
                    break;
                default:
                    modeNameView.setText(this.mode.modeName);
                    break;
            }
        } else {
            modeNameView.setText(this.mode.modeName);
        }
    }
}

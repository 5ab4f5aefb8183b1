/*
 * Exposes two named integer constants, usable wherever compile-time constant values are required.
 */
package com.to.optimizer;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131492864;
    public static final int google_play_services_version = 2131492865;
}

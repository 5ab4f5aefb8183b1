/*
 * Stand-in for the Mobvista SDK's Frame (com.mobvista.msdk.out.Frame), a group of campaigns; the
 * stand-in never loads frames.
 */
package com.mobvista.msdk.out;

public class Frame {
}

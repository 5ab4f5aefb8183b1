/*
 * Stand-in for the Facebook Audience Network SDK's Ad (com.facebook.ads.Ad): the common type of
 * the native and interstitial ads handed to listeners.
 */
package com.facebook.ads;

public interface Ad {
}

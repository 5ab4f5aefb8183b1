/*
 * Visitor used by AdWaterfall.onAdReady to hide every adapter except the one that became ready,
 * comparing them with equals.
 */
package com.ads;

class OtherAdapterCanceller implements AdVisitor<String, BaseAdView> {
    final AdWaterfall owner;
    private final BaseAdView adapter;

    OtherAdapterCanceller(AdWaterfall owner, BaseAdView adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void visit(String partnerName, BaseAdView adapter) {
        // The parameter shadows the field, so this.adapter is the ready one.
        if (!adapter.equals(this.adapter)) {
            adapter.hideAd();
        }
    }
}

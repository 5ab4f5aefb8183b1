/*
 * Visitor that AdWaterfall.destroyAll applies to each registered adapter, calling its destroyAd.
 */
package com.ads;

class AdapterDestroyVisitor implements AdVisitor<String, BaseAdView> {
    final AdWaterfall owner;

    AdapterDestroyVisitor(AdWaterfall owner) {
        this.owner = owner;
    }

    @Override
    public void visit(String partnerName, BaseAdView adapter) {
        adapter.destroyAd();
    }
}

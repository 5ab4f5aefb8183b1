/*
 * Visitor that AdWaterfall.reload applies to each adapter, loading it with the owning waterfall
 * passed in.
 */
package com.ads;

class AdapterLoadVisitor implements AdVisitor<String, BaseAdView> {
    final AdWaterfall owner;

    AdapterLoadVisitor(AdWaterfall owner) {
        this.owner = owner;
    }

    @Override
    public void visit(String partnerName, BaseAdView adapter) {
        adapter.loadAd(owner);
    }
}

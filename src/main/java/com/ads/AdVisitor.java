/*
 * Callback for one key and value, applied to each map entry by AdWaterfall.forEachAdapter.
 */
package com.ads;

interface AdVisitor<K, V> {
    void visit(K key, V value);
}

/*
 * Rebuilds ParcelableItem objects from a Parcel for Android's Parcelable mechanism.
 */
package com.to.optimizer.clean.junk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EntryCreator implements Parcelable.Creator {
   public final ParcelableItem createEntry(Parcel parcel) {
      // Reads four strings in order; that order must match the order in which the item was
      // written.
      return new ParcelableItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
   }

   public final ParcelableItem[] newEntryArray(int size) {
      return new ParcelableItem[size];
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.createEntry(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newEntryArray(size);
   }
}

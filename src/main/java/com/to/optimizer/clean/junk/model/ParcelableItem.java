/*
 * Carries four strings across processes in a Parcel: writeToParcel writes them in field order, and
 * the CREATOR rebuilds the object from the same sequence.
 */
package com.to.optimizer.clean.junk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Four strings that travel in a Parcel, written in the order EntryCreator reads them.
 */
public final class ParcelableItem implements Parcelable {
   /**
    * Android finds this static field by its name when unparceling the type.
    */
   public static final Parcelable.Creator CREATOR = new EntryCreator();
   public String first;
   public String second;
   public String third;
   public String fourth;

   public ParcelableItem(String first, String second, String third, String fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public int describeContents() {
      // No file descriptors or other special objects are written.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Reordering these writes would swap fields on read; null strings are written as null.
      dest.writeString(this.first);
      dest.writeString(this.second);
      dest.writeString(this.third);
      dest.writeString(this.fourth);
   }
}

/*
 * Writes the int i, then the boolean as 1 or 0, into the parcel; a null value throws
 * NullPointerException when unboxed, after i is written.
 */
package com.lornelix.core.component.select;

import android.os.Parcel;

public final class ParcelBooleanWriter {
    public static void writeBoolean(Parcel parcel, int i, Boolean value) {
        parcel.writeInt(i);
        parcel.writeInt(value.booleanValue() ? 1 : 0);
    }
}

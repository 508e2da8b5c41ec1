/*
 * Parcelable with no state of its own. writeToParcel puts one int into the parcel, and
 * createFromParcel reads that int and discards it before returning a new empty object.
 */
package com.jallenia.calendar.ui.almanac.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class AlmanacContentModel implements Parcelable {
    public static final android.os.Parcelable.Creator<AlmanacContentModel> CREATOR = (new android.os.Parcelable.Creator<AlmanacContentModel>() {
        public final AlmanacContentModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reading the int keeps the parcel position in step with the single value
            // writeToParcel wrote, even though the value itself is not used.
            parcel.readInt();
            return new AlmanacContentModel();
        }

        public final AlmanacContentModel[] newArray(int size) {
            return new AlmanacContentModel[size];
        }
    });

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // One int is written so that the read in createFromParcel has exactly one value to
        // consume.
        out.writeInt(1);
    }
}

/*
 * Holds a nickname and avatar URL and makes them Parcelable by hand. writeToParcel writes the two
 * strings in order, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserProfileModel(
    val nickName: String,
    val avatarUrl: String,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfileModel> {

            override fun createFromParcel(parcel: Parcel): UserProfileModel {
                // The !! throws if the parcel holds a null string.
                val nickName = parcel.readString()!!
                val avatarUrl = parcel.readString()!!
                return UserProfileModel(nickName, avatarUrl)
            }

            override fun newArray(size: Int): Array<UserProfileModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickName)
        out.writeString(avatarUrl)
    }
}

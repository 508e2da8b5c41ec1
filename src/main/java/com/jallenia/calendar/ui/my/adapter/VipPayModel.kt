/*
 * Holds one payment option (icon, label and type) and lets it pass through a Parcel, so it can
 * travel in an Intent or Bundle. writeToParcel and CREATOR must stay in step: fields go out and
 * come back in the same order.
 */
package com.jallenia.calendar.ui.my.adapter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VipPayModel(val iconUrl: Any, val name: String, val type: Int) : Parcelable {

    companion object {
        const val TYPE_ZFB = 0 //支付宝
        const val TYPE_WX = 1 //微信支付

        @JvmField
        val CREATOR: Parcelable.Creator<VipPayModel?> = object : Parcelable.Creator<VipPayModel?> {
            // Reads in the order writeToParcel wrote: value, string, int. The !! turns a null icon
            // or name into a NullPointerException.
            override fun createFromParcel(source: Parcel): VipPayModel? {
                return VipPayModel(
                    source.readValue(VipPayModel::class.java.classLoader)!!,
                    source.readString()!!,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<VipPayModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // iconUrl is Any, so writeValue accepts only types Parcel can marshal, such as a String or
        // an Int, and throws for others.
        dest.writeValue(iconUrl)
        dest.writeString(name)
        dest.writeInt(type)
    }
}

/*
 * Carries one preview image's id, type and url between screens as a Parcelable, the form initView
 * reads with getParcelableArrayListExtra.
 */
package com.jallenia.tools.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class PreviewImageModel(val id:Int,val type:Int,val url:String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order id, type, url must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(type)
        out.writeString(url)
    }

    class PreviewImageCreator:Parcelable.Creator<PreviewImageModel>{
        override fun newArray(size: Int): Array<PreviewImageModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PreviewImageModel {
            // A null url string is read back as an empty string.
            return PreviewImageModel(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "")
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewImageModel> = PreviewImageCreator()
    }
}

/*
 * Room entity that is also Parcelable, so a place can pass between screens along with its
 * in-memory distance and selection, which Room ignores. Reading and writing the Parcel must list
 * the fields in the same order and with the same types, or every later field is read from the
 * wrong bytes.
 */
package com.jallenia.base.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Administrative area of database/city.db (PlaceDataBase). id is the area code; level "1"
 * province, "2" city, "3" district, "4" street; lon/lat are decimal degrees as text.
 */
@Entity(tableName = "place")
class Place() : Parcelable {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var level: String? = null
    @ColumnInfo(name = "parent_id")
    var parentId: String? = null
    @ColumnInfo(name = "parent_name")
    var parentName: String? = null
    var code: String? = null
    var lon: String? = null
    var lat: String? = null

    /** Squared distance to a located point, for sorting. */
    @Ignore
    var distance: Double = 0.0

    @Ignore
    var isSelect: Boolean = false

    @Ignore
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // name is non-null, so a null string read from the parcel becomes empty text.
        name = parcel.readString() ?: ""
        level = parcel.readString()
        parentId = parcel.readString()
        parentName = parcel.readString()
        code = parcel.readString()
        lon = parcel.readString()
        lat = parcel.readString()
        distance = parcel.readDouble()
        isSelect = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(level)
        parcel.writeString(parentId)
        parcel.writeString(parentName)
        parcel.writeString(code)
        parcel.writeString(lon)
        parcel.writeString(lat)
        parcel.writeDouble(distance)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Place(id=$id, name=$name, level=$level, parentName=$parentName)"

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Android looks up
     * when unparcelling a Place.
     */
    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place = Place(parcel)

        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }
}

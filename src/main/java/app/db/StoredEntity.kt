/*
 * Holds one keyed value with its column type, sort order and enabled, visible and read-only flags,
 * and makes it Parcelable so it can pass through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: key, value, type, the three flags, then sortOrder.
 */
package app.db

import android.os.Parcel
import android.os.Parcelable

class StoredEntity: Parcelable {
    var value: Any?
    val key: String
    val type: BaseTable.ColumnType
    private val sortOrder: Int
    @get:JvmName("isEnabled")
    val enabled: Boolean
    @get:JvmName("isVisible")
    val visible: Boolean
    @get:JvmName("isReadOnly")
    val readOnly: Boolean

    constructor(value: Any?, key: String, type: BaseTable.ColumnType, sortOrder: Int, enabled: Boolean,
                visible: Boolean, readOnly: Boolean) {
        this.value = value
        this.key = key
        this.type = type
        this.sortOrder = sortOrder
        this.enabled = enabled
        this.visible = visible
        this.readOnly = readOnly
    }

    constructor(parcel: Parcel) {
        // A null string in the parcel becomes the text "null" here, because toString is called on
        // the nullable result.
        key = parcel.readString().toString()
        value = parcel.readValue(Object::class.java.classLoader)
        type = parcel.readValue(BaseTable.ColumnType::class.java.classLoader) as BaseTable.ColumnType
        // Each flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        enabled = parcel.readByte() != 0.toByte()
        visible = parcel.readByte() != 0.toByte()
        readOnly = parcel.readByte() != 0.toByte()
        sortOrder = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(value)
        parcel.writeValue(type)
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        parcel.writeByte((if (visible) 1 else 0).toByte())
        parcel.writeByte((if (readOnly) 1 else 0).toByte())
        parcel.writeInt(sortOrder)
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is the form Android's Parcelable
         * lookup expects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoredEntity> {
            override fun createFromParcel(parcel: Parcel): StoredEntity {
                return StoredEntity(parcel)
            }

            override fun newArray(size: Int): Array<StoredEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

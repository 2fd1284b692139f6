/*
 * Holds one composite layout record with an id, a name, an order, notes, an aspect value, tags and
 * its panes, and moves it across Android parcels. Name, notes and tags are meant to be stored as
 * trimmed Base64 of their UTF-8 bytes through the setEncoded methods and read back as text through
 * the decoded properties. new_ builds a record with one default pane, and clone copies the tags
 * and clones each pane. writeToParcel and CREATOR must write and read the fields in exactly the
 * same order, with each pane serialized by Pane itself.
 */
package com.lornelix.core.model.camera.dewarp

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.nio.charset.StandardCharsets

data class Composite(
    var id : String? = null,
    var name : String? =null,
    var order : Int? =null,
    var notes : String? = "",
    var aspect : Int? = 1,

    var tags : Array<String>? = arrayOf(),
    var panes : Array<Pane>? = null
) : Parcelable {
    /**
     * Encodes the UTF-8 bytes of name to Base64, so "ab" becomes "YWI="; trim drops the trailing
     * line break that Base64.DEFAULT appends. If encoding throws, the previous name stays
     * unchanged.
     */
    fun setEncodedName(name: String) {
        try {
            val data = name.toByteArray(StandardCharsets.UTF_8)
            this.name = Base64.encodeToString(data, Base64.DEFAULT).trim()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception while decoding, such as a stored value that is not valid Base64, yields an
     * empty string instead of propagating.
     */
    val decodedName: String
        get() {
            var result: String
            result = try {
                val data: ByteArray = Base64.decode(name, Base64.DEFAULT)
                String(data, StandardCharsets.UTF_8)
            } catch (e: java.lang.Exception) {
                ""
            }
            return result
        }

    /**
     * Replaces tags with the encoded form of each input tag in order; a tag whose encoding throws
     * is skipped, so the result can be shorter than the input.
     */
    fun setEncodedTags(tags: Array<String>) {
        val resultTags: ArrayList<String> = ArrayList<String>()
        for (tag in tags) {
            try {
                val data = tag.toByteArray(StandardCharsets.UTF_8)
                resultTags.add(Base64.encodeToString(data, Base64.DEFAULT).trim())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        this.tags = resultTags.toTypedArray<String>()
    }

    /**
     * Requires tags to be non-null; a tag that fails to decode is logged and dropped rather than
     * returned as an empty string, unlike decodedName.
     */
    val decodedTags: Array<String>
        get() {
            val resultTags: ArrayList<String> = java.util.ArrayList<String>()
            for (tag in tags!!) {
                try {
                    val data: ByteArray = Base64.decode(tag, Base64.DEFAULT)
                    resultTags.add(String(data, StandardCharsets.UTF_8))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return resultTags.toTypedArray<String>()
        }

    /**
     * Same encoding as setEncodedName, applied to notes.
     */
    fun setEncodedNotes(notes: String) {
        try {
            val data = notes.toByteArray(StandardCharsets.UTF_8)
            this.notes = Base64.encodeToString(data, Base64.DEFAULT).trim()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string when notes cannot be decoded.
     */
    val decodedNotes: String
        get() {
            var result: String
            result = try {
                val data: ByteArray = Base64.decode(notes, Base64.DEFAULT)
                String(data, StandardCharsets.UTF_8)
            } catch (e: java.lang.Exception) {
                ""
            }
            return result
        }




    companion object {
        /**
         * The other fields keep their constructor defaults: no id or name, empty notes, aspect 1
         * and an empty tags array.
         */
        fun new_(order: Int): Composite {
            val newComposite = Composite()
            newComposite.order = order
            newComposite.panes = arrayOf(Pane.new_())
            return newComposite
        }

        /**
         * Tags must be non-null; the array is copied into a new one. Each pane goes through
         * Pane.clone, so the copy's Pane objects are distinct from the source's and can be relaid
         * out without touching it; null panes become an empty array.
         */
        fun clone(composite: Composite): Composite {
            return Composite(
                composite.id ,
                composite.name,
                composite.order,
                composite.notes ,
                composite.aspect,

                composite.tags!!.map { it }.toTypedArray(),
                if (composite.panes != null) composite .panes!!.map{Pane.clone(it)}.toTypedArray() else arrayOf()
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Composite> {
            // Reads fields in the order writeToParcel writes them. For order, aspect and panes, a
            // leading 0 flag means null; otherwise the value follows, or for panes the count
            // followed by that many panes.
            override fun createFromParcel(inPcl: Parcel): Composite {
                return Composite(
                    id = inPcl.readString(),
                    name = inPcl.readString(),
                    order = with(inPcl){if(inPcl.readInt() != 0) inPcl.readInt() else null},
                    notes = inPcl.readString(),
                    aspect = with(inPcl){if(inPcl.readInt() != 0) inPcl.readInt() else null},
                    tags = inPcl.createStringArray(),
                    panes =if(inPcl.readInt() != 0) Array<Pane>(inPcl.readInt()) { Pane.CREATOR.createFromParcel(inPcl) } else null
                )
            }

            override fun newArray(size: Int): Array<Composite?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val order = this.order
        if (order != null) {
            dest.writeInt(1)
            dest.writeInt(order)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(notes)
        val aspect = this.aspect
        if (aspect != null) {
            dest.writeInt(1)
            dest.writeInt(aspect)
        } else {
            dest.writeInt(0)
        }
        // writeStringArray accepts a null array, which createStringArray reads back as null.
        dest.writeStringArray(tags)
        val panes = this.panes
        if (panes != null) {
            dest.writeInt(1)
            // The count comes before the panes so the reader can size its array before reading
            // each pane.
            dest.writeInt(panes.size)
            for (pane in panes) {
                pane.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }
}

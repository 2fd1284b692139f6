// Stands in for the absent app annotations JsonFieldNameAnnotation / JsonFieldName (imported from
// serialization., json. and Bc.): the JSON name of a field or enum constant, read by Gson.
package serialization

import com.google.gson.annotations.SerializedName

typealias JsonFieldNameAnnotation = SerializedName

typealias JsonFieldName = SerializedName

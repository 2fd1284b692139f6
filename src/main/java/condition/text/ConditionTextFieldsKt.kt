package condition.text

import com.lornelix.core.component.text_field.EenConditionTextField

// Validates every field and reports whether all of them ended up valid.
fun List<EenConditionTextField>.allValid(): Boolean {
    var allValid = true
    // No early exit on the first invalid field, so every field still runs validation and can show
    // its own state.
    forEach {
        it.validate()
        if (!it.isValid) {
            allValid = false
        }
    }
    return allValid
}

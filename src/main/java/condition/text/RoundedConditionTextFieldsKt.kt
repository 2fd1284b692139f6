package condition.text

import com.lornelix.core.component.text_field.EenRoundedConditionTextField

// Validates every field and reports whether all of them ended up valid.
fun List<EenRoundedConditionTextField>.allValid(): Boolean {
    var allValid = true
    // Keeps looping past a failure so each field validates its conditions, not just the fields up
    // to the first invalid one.
    forEach {
        it.validate()
        if (!it.isValid) {
            allValid = false
        }
    }
    return allValid
}

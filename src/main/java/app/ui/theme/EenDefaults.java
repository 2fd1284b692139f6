/*
 * Builds Material3 colour sets for checkboxes and date pickers. Each composable method takes the
 * library's default colours, reads replacement values from the shared EenColor instance, and
 * returns a copy with those slots replaced, all inside a replaceable group with trace markers, the
 * same pattern the colour getters follow.
 */
package app.ui.theme;

import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxDefaults;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class EenDefaults {
    public static final int stable = 0;

    @NotNull
    public static final EenDefaults instance = new EenDefaults();

    /**
     * Each EenColor read opens a group nested inside this method's group, so the reads must stay
     * between this method's start and end calls, as they do here.
     */
    @Composable
    @NotNull
    public final CheckboxColors checkBoxColors(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1964141131);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1964141131, changed, -1, "com.lornelix.core.ui.theme.EenDefaults.checkBoxColors (EenDefaults.kt:9)");
        }
        CheckboxColors defaultColors = CheckboxDefaults.INSTANCE.colors(composer, CheckboxDefaults.$stable);
        EenColor eenColor = EenColor.instance;
        // Read in the source's argument order before the copy call
        long checkedBoxColor = eenColor.getACCENT(composer, 6);
        long checkedBorderColor = eenColor.getACCENT(composer, 6);
        long uncheckedBorderColor = eenColor.getPRIMARY(composer, 6);
        // copy$default is Kotlin's default-argument form of copy; the trailing int is its mask,
        // and positions whose bit it sets keep defaultColors' value whatever is passed. So putting
        // a new colour into a slot also means checking that slot's bit.
        CheckboxColors colors = CheckboxColors.copy$default(defaultColors, 0L, 0L, checkedBoxColor, 0L, eenColor.getELEMENTS(composer, 6), 0L, 0L, checkedBorderColor, uncheckedBorderColor, eenColor.getELEMENTS(composer, 6), eenColor.getELEMENTS(composer, 6), 0L, 2155, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    @Composable
    @NotNull
    public final DatePickerColors datePickerColors(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-76554019);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-76554019, changed, -1, "com.lornelix.core.ui.theme.EenDefaults.datePickerColors (EenDefaults.kt:20)");
        }
        // Slots not given new values below keep the colours from these library defaults.
        DatePickerColors defaultColors = DatePickerDefaults.INSTANCE.colors(composer, 6);
        EenColor eenColor = EenColor.instance;
        // Read in the source's argument order before the copy call
        long background = eenColor.getBACKGROUND(composer, 6);
        long white = eenColor.getWHITE(composer, 6);
        long primary = eenColor.getPRIMARY(composer, 6);
        long primarySecond = eenColor.getPRIMARY(composer, 6);
        long primaryThird = eenColor.getPRIMARY(composer, 6);
        long secondary = eenColor.getSECONDARY(composer, 6);
        long primaryFourth = eenColor.getPRIMARY(composer, 6);
        long secondaryLight = eenColor.getSECONDARY_LIGHT(composer, 6);
        long primaryFifth = eenColor.getPRIMARY(composer, 6);
        long whiteSecond = eenColor.getWHITE(composer, 6);
        long accent = eenColor.getACCENT(composer, 6);
        // Uses the same masked copy as checkBoxColors; the null before the mask fills a
        // non-primitive parameter. ACCENT and PRIMARY are each read more than once here, and every
        // read is a separate lookup and group.
        DatePickerColors colors = DatePickerColors.copy$default(defaultColors, background, primary, primarySecond, primaryThird, 0L, secondary, primaryFourth, secondaryLight, primaryFifth, whiteSecond, eenColor.getWHITE(composer, 6), accent, eenColor.getSECONDARY_MEDIUM(composer, 6), eenColor.getPRIMARY(composer, 6), eenColor.getSECONDARY_LIGHT(composer, 6), white, 0L, eenColor.getACCENT(composer, 6), 0L, eenColor.getPRIMARY(composer, 6), eenColor.getPRIMARY(composer, 6), 0L, 0L, eenColor.getSECONDARY_LIGHT(composer, 6), null, 23396368, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    public EenDefaults() {
    }
}

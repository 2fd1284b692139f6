/*
 * Exposes the app's theme palette to composables through one shared instance with a getter per
 * colour. Each composable getter resolves a named Android colour resource against the calling
 * Composer and returns it as a packed Compose colour long. They all follow the same order: open a
 * replaceable group under the getter's own key, emit a trace start marker only while tracing runs,
 * read the resource, emit the matching end marker, close the group, return. Nothing is cached, so
 * each call repeats the lookup through the composer's current context. The default colour is the
 * exception: it is copied once from AppColor when the class initialises and needs no Composer.
 */
package app.ui.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.ColorResources_androidKt;
import com.lornelix.core.R;
import kotlin.jvm.JvmName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
    Theme colours, each read from a colour resource.
*/

@StabilityInferred(parameters = 1)
public final class EenColor {
    public static final int stable = 0;

    /**
     * Callers use this instead of constructing their own; because no getter reads instance state,
     * any instance would return the same colours. Static fields initialise in textual order, so
     * this object exists before defaultColor is assigned.
     */
    @NotNull
    public static final EenColor instance = new EenColor();

    /**
     * Resolves R.color.accent. The composer is used without a null check, so callers must pass the
     * live Composer of the calling composable. startReplaceableGroup and endReplaceableGroup must
     * stay paired on every path that returns, or the composer's group nesting falls out of step;
     * every getter in this class uses a different key so the composer can tell their groups apart.
     * changed only reaches the trace marker and never affects the result.
     */
    @Composable
    @JvmName(name = "getACCENT")
    public final long getACCENT(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1351129553);
        // The end marker further down is guarded by the same check, so start and end are emitted
        // together or not at all.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1351129553, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-ACCENT> (EenColor.kt:17)");
        }
        // colorResource looks the id up through the current context's resources, so
        // configuration-specific variants of the resource, such as a night-mode value, are picked
        // up without code here.
        long colorResource = ColorResources_androidKt.colorResource(R.color.accent, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closing the group must come after the lookup and before the return; a return placed
        // above this line would leave the group open.
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Same group-and-trace wrapper as getACCENT but reads R.color.accent_clear; the returned long
     * is the packed Compose colour, so Java callers handle it as a raw long.
     */
    @Composable
    @JvmName(name = "getACCENT_CLEAR")
    public final long getACCENT_CLEAR(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-306878609);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-306878609, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-ACCENT_CLEAR> (EenColor.kt:20)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.accent_clear, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.accent_dark. An exception from the resource lookup propagates to the caller
     * unchanged; nothing in this class catches it.
     */
    @Composable
    @JvmName(name = "getACCENT_DARK")
    public final long getACCENT_DARK(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1952346905);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1952346905, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-ACCENT_DARK> (EenColor.kt:18)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.accent_dark, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.accent_light. The four accent getters differ only in resource id, group key
     * and trace label, so changing a shade means editing the colour resource rather than this
     * method.
     */
    @Composable
    @JvmName(name = "getACCENT_LIGHT")
    public final long getACCENT_LIGHT(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1155473393);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1155473393, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-ACCENT_LIGHT> (EenColor.kt:19)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.accent_light, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.action_bar_color. The label string is used only while tracing runs, so
     * renaming the getter without updating it changes trace output, not behaviour.
     */
    @Composable
    @JvmName(name = "getACTION_BAR_COLOR")
    public final long getACTION_BAR_COLOR(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1448760367);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1448760367, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-ACTION_BAR_COLOR> (EenColor.kt:21)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.action_bar_color, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.background; EenDefaults.datePickerColors reads it first, before its other
     * overrides, and passes it into the date-picker copy.
     */
    @Composable
    @JvmName(name = "getBACKGROUND")
    public final long getBACKGROUND(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1224650415);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1224650415, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-BACKGROUND> (EenColor.kt:37)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.background, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.background_item, looked up again on every call; a composable needing it in
     * several places can keep the returned long rather than calling again.
     */
    @Composable
    @JvmName(name = "getBACKGROUND_ITEM")
    public final long getBACKGROUND_ITEM(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1451013493);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1451013493, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-BACKGROUND_ITEM> (EenColor.kt:38)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.background_item, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.background_overlay. Any alpha stored in the resource is carried into the
     * packed colour as is; the getter applies no transparency of its own.
     */
    @Composable
    @JvmName(name = "getBACKGROUND_OVERLAY")
    public final long getBACKGROUND_OVERLAY(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1285768433);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1285768433, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-BACKGROUND_OVERLAY> (EenColor.kt:39)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.background_overlay, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.black from resources rather than a fixed constant, so a resource override
     * for another configuration changes what this yields.
     */
    @Composable
    @JvmName(name = "getBLACK")
    public final long getBLACK(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1096817023);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1096817023, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-BLACK> (EenColor.kt:65)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.black, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.black_transparent_b3; the suffix belongs to the resource name and this
     * method applies no alpha itself.
     */
    @Composable
    @JvmName(name = "getBLACK_TRANSPARENT_B3")
    public final long getBLACK_TRANSPARENT_B3(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1079174959);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1079174959, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-BLACK_TRANSPARENT_B3> (EenColor.kt:66)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.black_transparent_b3, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.device_item_background inside its own replaceable group, which lets a
     * composable call it conditionally without shifting the groups around it.
     */
    @Composable
    @JvmName(name = "getDEVICE_ITEM_BACKGROUND")
    public final long getDEVICE_ITEM_BACKGROUND(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-365122481);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-365122481, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-DEVICE_ITEM_BACKGROUND> (EenColor.kt:69)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.device_item_background, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.elements; EenDefaults.checkBoxColors passes it into three checkbox colour
     * slots, so changing this resource changes all three at once.
     */
    @Composable
    @JvmName(name = "getELEMENTS")
    public final long getELEMENTS(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-478060977);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-478060977, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-ELEMENTS> (EenColor.kt:36)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.elements, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.negative. Like every composable getter here, it may only run during
     * composition, since it needs an active Composer to open its group.
     */
    @Composable
    @JvmName(name = "getNEGATIVE")
    public final long getNEGATIVE(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-2117849073);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2117849073, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-NEGATIVE> (EenColor.kt:51)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.negative, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();

        return colorResource;
    }

    /**
     * Returns R.color.negative_clear under a group key that no other getter in this class shares;
     * a new getter needs a key of its own as well.
     */
    @Composable
    @JvmName(name = "getNEGATIVE_CLEAR")
    public final long getNEGATIVE_CLEAR(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1796948239);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1796948239, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-NEGATIVE_CLEAR> (EenColor.kt:54)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.negative_clear, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.negative_dark; nothing is memoised, so the lookup runs again on every
     * recomposition that reaches this call.
     */
    @Composable
    @JvmName(name = "getNEGATIVE_DARK")
    public final long getNEGATIVE_DARK(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1692445699);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1692445699, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-NEGATIVE_DARK> (EenColor.kt:52)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.negative_dark, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.negative_light; each shade in the negative family is its own getter, with no
     * shared helper between them.
     */
    @Composable
    @JvmName(name = "getNEGATIVE_LIGHT")
    public final long getNEGATIVE_LIGHT(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1962233839);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1962233839, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-NEGATIVE_LIGHT> (EenColor.kt:53)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.negative_light, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.positive. The caller's changed bits go only to traceEventStart, so passing
     * any value there leaves the colour the same.
     */
    @Composable
    @JvmName(name = "getPOSITIVE")
    public final long getPOSITIVE(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1550199665);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1550199665, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-POSITIVE> (EenColor.kt:46)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.positive, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.positive_clear. When no trace is recording, both guarded trace calls are
     * skipped and only the group calls and the lookup run.
     */
    @Composable
    @JvmName(name = "getPOSITIVE_CLEAR")
    public final long getPOSITIVE_CLEAR(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-807499633);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-807499633, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-POSITIVE_CLEAR> (EenColor.kt:49)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.positive_clear, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.positive_dark; the local is needed so the group can be closed after the
     * lookup and before the value leaves the method.
     */
    @Composable
    @JvmName(name = "getPOSITIVE_DARK")
    public final long getPOSITIVE_DARK(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(688492155);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(688492155, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-POSITIVE_DARK> (EenColor.kt:47)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.positive_dark, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.positive_light. Adding a colour means copying this whole shape with a new
     * group key, trace label and resource id.
     */
    @Composable
    @JvmName(name = "getPOSITIVE_LIGHT")
    public final long getPOSITIVE_LIGHT(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-642214033);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-642214033, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-POSITIVE_LIGHT> (EenColor.kt:48)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.positive_light, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.primary, the colour EenDefaults reads most: one checkbox slot and eight
     * date-picker reads take it, each through a separate call and group.
     */
    @Composable
    @JvmName(name = "getPRIMARY")
    public final long getPRIMARY(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(884188743);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(884188743, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-PRIMARY> (EenColor.kt:25)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.primary, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.primary_light; the light, medium and transparent primary variants are
     * separate resources, not computed from primary.
     */
    @Composable
    @JvmName(name = "getPRIMARY_LIGHT")
    public final long getPRIMARY_LIGHT(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(612285941);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(612285941, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-PRIMARY_LIGHT> (EenColor.kt:30)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.primary_light, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.primary_medium straight from resources, with no blending against primary;
     * datePickerColors does not read it.
     */
    @Composable
    @JvmName(name = "getPRIMARY_MEDIUM")
    public final long getPRIMARY_MEDIUM(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1947418833);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1947418833, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-PRIMARY_MEDIUM> (EenColor.kt:29)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.primary_medium, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.primary_transparent_4c; whatever transparency the resource holds comes back
     * unchanged.
     */
    @Composable
    @JvmName(name = "getPRIMARY_TRANSPARENT_4C")
    public final long getPRIMARY_TRANSPARENT_4C(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-485106865);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-485106865, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-PRIMARY_TRANSPARENT_4C> (EenColor.kt:28)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.primary_transparent_4c, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.primary_transparent_b3, one of three transparent primary resources whose
     * getters differ only in id, key and label.
     */
    @Composable
    @JvmName(name = "getPRIMARY_TRANSPARENT_B3")
    public final long getPRIMARY_TRANSPARENT_B3(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1730705679);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1730705679, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-PRIMARY_TRANSPARENT_B3> (EenColor.kt:26)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.primary_transparent_b3, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.primary_transparent_b8 through the same open-lookup-close sequence under its
     * own key.
     */
    @Composable
    @JvmName(name = "getPRIMARY_TRANSPARENT_B8")
    public final long getPRIMARY_TRANSPARENT_B8(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1633553041);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1633553041, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-PRIMARY_TRANSPARENT_B8> (EenColor.kt:27)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.primary_transparent_b8, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.pull_to_refresh_background; a missing resource surfaces as the lookup's
     * exception rather than a fallback colour.
     */
    @Composable
    @JvmName(name = "getPULL_TO_REFRESH_BACKGROUND")
    public final long getPULL_TO_REFRESH_BACKGROUND(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-215929361);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-215929361, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-PULL_TO_REFRESH_BACKGROUND> (EenColor.kt:70)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.pull_to_refresh_background, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.ql_stream_indicator, read fresh on each call like the others.
     */
    @Composable
    @JvmName(name = "getQL_STREAM_INDICATOR")
    public final long getQL_STREAM_INDICATOR(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1087820629);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1087820629, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-QL_STREAM_INDICATOR> (EenColor.kt:68)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.ql_stream_indicator, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.secondary; datePickerColors passes it into one date-picker slot.
     */
    @Composable
    @JvmName(name = "getSECONDARY")
    public final long getSECONDARY(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-575440597);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-575440597, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-SECONDARY> (EenColor.kt:32)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.secondary, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.secondary_light; datePickerColors reads it three times, each read opening
     * its own group.
     */
    @Composable
    @JvmName(name = "getSECONDARY_LIGHT")
    public final long getSECONDARY_LIGHT(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(270628505);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(270628505, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-SECONDARY_LIGHT> (EenColor.kt:34)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.secondary_light, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.secondary_medium; datePickerColors reads it once, inline inside its copy
     * call.
     */
    @Composable
    @JvmName(name = "getSECONDARY_MEDIUM")
    public final long getSECONDARY_MEDIUM(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(423018095);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(423018095, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-SECONDARY_MEDIUM> (EenColor.kt:33)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.secondary_medium, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.text_on_primary; neither EenDefaults builder reads it.
     */
    @Composable
    @JvmName(name = "getTEXT_ON_PRIMARY")
    public final long getTEXT_ON_PRIMARY(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-2097144021);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2097144021, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-TEXT_ON_PRIMARY> (EenColor.kt:40)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.text_on_primary, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Plain getter with no Composer, so it can be called outside composition; it returns the value
     * captured in defaultColor at class initialisation, not a resource lookup.
     */
    public final long getDefaultColor() {
        return defaultColor;
    }

    /**
     * Returns R.color.warning; the four warning getters below mirror the accent, negative and
     * positive families shade for shade.
     */
    @Composable
    @JvmName(name = "getWARNING")
    public final long getWARNING(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(2077856379);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2077856379, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-WARNING> (EenColor.kt:56)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.warning, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.warning_clear with its own key and trace label.
     */
    @Composable
    @JvmName(name = "getWARNING_CLEAR")
    public final long getWARNING_CLEAR(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(185739863);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(185739863, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-WARNING_CLEAR> (EenColor.kt:59)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.warning_clear, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.warning_dark; the key passed to traceEventStart matches the group key so the
     * trace lines up with the group.
     */
    @Composable
    @JvmName(name = "getWARNING_DARK")
    public final long getWARNING_DARK(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1399510799);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1399510799, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-WARNING_DARK> (EenColor.kt:57)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.warning_dark, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.warning_light in the same wrapper as its siblings.
     */
    @Composable
    @JvmName(name = "getWARNING_LIGHT")
    public final long getWARNING_LIGHT(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(-1704912983);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1704912983, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-WARNING_LIGHT> (EenColor.kt:58)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.warning_light, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Returns R.color.white; datePickerColors reads it three times, twice into locals and once
     * inline.
     */
    @Composable
    @JvmName(name = "getWHITE")
    public final long getWHITE(@Nullable Composer composer, int changed) {
        composer.startReplaceableGroup(1196233301);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1196233301, changed, -1, "com.lornelix.core.ui.theme.EenColor.<get-WHITE> (EenColor.kt:67)");
        }
        long colorResource = ColorResources_androidKt.colorResource(R.color.white, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colorResource;
    }

    /**
     * Empty public constructor; extra instances behave like instance, because no getter reads
     * instance fields.
     */
    public EenColor() {
    }

    /**
     * Copied once from AppColor, after instance is built; as a static final primitive it stays
     * fixed afterwards, even if AppColor would later return something else.
     */
    public static final long defaultColor = AppColor.INSTANCE.getDefaultColor();
}

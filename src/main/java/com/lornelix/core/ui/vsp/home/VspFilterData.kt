/*
 * Describes each filter category of a filter screen: its title resource, the event logged when it
 * opens, how its display entries are built from the available field values plus the current
 * LprFilters, how many values it currently has set, and how a new choice is written back as a
 * copied LprFilters. The categories fall into three families by item type: multi-selection lists
 * of SelectionItems.Entry, single-selection lists of EenSingleSelection.Entry, and a chip box of
 * plain strings. A caller asks getItems for entries, lets the user choose, then passes the result
 * to withSelection, withDirection or withUserData to get the updated filters. Every update goes
 * through copy on a single LprFilters field, so the other fields stay as they were.
 */
package com.lornelix.core.ui.vsp.home

import analytics.events.FilterDirectionEvents
import analytics.events.FilterOptionSheets
import analytics.events.FilterSheetEvents
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.selection.EenSingleSelection
import com.lornelix.core.component_jetpack.selection.SelectionItems
import com.lornelix.core.model.vsp.LprEventFieldValues
import com.lornelix.core.model.vsp.LprEventFieldValuesResponse
import com.lornelix.core.model.vsp.LprFilters
import com.lornelix.core.util.FirebaseEventsUtil
import androidx.compose.ui.res.stringResource

/**
 * Configuration of the different filter options.
 */
sealed class VspFilterData<T>(
    @param:StringRes val titleRes: Int,
    val trackingOpenAction: FirebaseEventsUtil.EventType
) {
    /**
     * Reports how many values this category has set in filters; each subclass reads only its own
     * field.
     */
    abstract fun selectedCount(filters: LprFilters): Int

    /**
     * Composable because some categories resolve string resources while building entries, so it
     * can only be called during composition; a null values yields an empty list in every shown
     * subclass except UserData.
     */
    @Composable
    abstract fun getItems(
        values: LprEventFieldValues?,
        filters: LprFilters,
    ): List<T>

    /**
     * Matches selection by actor id and shows the name, e.g. actor (id "c1", name "Lobby") with
     * selected ["c1"] gives Entry(value "Lobby", selected true, key "c1"); a selected id with no
     * matching actor produces no entry.
     */
    fun actorsToSelectionItems(
        list: List<LprEventFieldValuesResponse.Actor>,
        selected: List<String>
    ): List<SelectionItems.Entry> {
        // contains is a linear scan, so the cost grows with list size times selected size.
        return list.map { actor ->
            SelectionItems.Entry(
                value = actor.name,
                selected = selected.contains(actor.id),
                key = actor.id
            )
        }
    }

    /**
     * Base for list pickers that allow several values; labelRes and wildcardLabelRes are carried
     * for the picker UI and tracking holds the sheet's analytics events.
     */
    abstract class MultiSelection(
        @param:StringRes titleRes: Int,
        trackingOpenAction: FirebaseEventsUtil.EventType,
        @param:StringRes val labelRes: Int,
        @param:StringRes val wildcardLabelRes: Int? = null,
        val tracking: FilterOptionSheets
    ) :
        VspFilterData<SelectionItems.Entry>(titleRes, trackingOpenAction) {

        /**
         * Extra entries placed outside the values returned by the server; only AccessType supplies
         * any.
         */
        @Composable
        open fun getWildCardList(
            filters: LprFilters
        ): List<SelectionItems.Entry> {
            return emptyList()
        }

        /**
         * Handy copy method to apply a selection to the correct filters field
         */
        abstract fun withSelection(
            filters: LprFilters,
            data: List<String>
        ): LprFilters

        /**
         * Mappings
         */
        class Cameras : MultiSelection(
            R.string.cameras, FirebaseEventsUtil.EventType.VSP_FILTER_CAMERAS_CLICK,
            R.string.camera, R.string.any_camera, FilterOptionSheets.CamerasSheet()
        ) {
            /**
             * Returns nothing until camera values are loaded, even if filters.cameras already
             * holds ids.
             */
            @Composable
            override fun getItems(
                values: LprEventFieldValues?,
                filters: LprFilters
            ): List<SelectionItems.Entry> {
                return values?.cameras
                    ?.let { actorsToSelectionItems(it, filters.cameras) }
                    ?: emptyList()
            }

            override fun selectedCount(filters: LprFilters): Int {
                return filters.cameras.size
            }

            /**
             * Replaces the whole camera list rather than merging, so data must hold the full new
             * selection.
             */
            override fun withSelection(filters: LprFilters, data: List<String>): LprFilters {
                return filters.copy(cameras = data)
            }
        }

        class Makes : MultiSelection(
            R.string.makes, FirebaseEventsUtil.EventType.VSP_FILTER_MAKES_CLICK,
            R.string.make, R.string.any_make, FilterOptionSheets.MakesSheet()
        ) {
            /**
             * Makes are built from value/display pairs, so selection matches the value field, not
             * the shown text.
             */
            @Composable
            override fun getItems(
                values: LprEventFieldValues?,
                filters: LprFilters
            ): List<SelectionItems.Entry> {
                return values?.make
                    ?.let { valuesToMultiSelection(it, filters.makes) }
                    ?: emptyList()
            }

            override fun selectedCount(filters: LprFilters): Int {
                return filters.makes.size
            }

            /**
             * Replaces the whole makes list with data.
             */
            override fun withSelection(filters: LprFilters, data: List<String>): LprFilters {
                return filters.copy(makes = data)
            }
        }

        class Colors : MultiSelection(
            R.string.colors, FirebaseEventsUtil.EventType.VSP_FILTER_COLORS_CLICK,
            R.string.color, R.string.any_color, FilterOptionSheets.ColorsSheet()
        ) {
            /**
             * Same pattern as Makes, reading values.color and filters.colors.
             */
            @Composable
            override fun getItems(
                values: LprEventFieldValues?,
                filters: LprFilters
            ): List<SelectionItems.Entry> {
                return values?.color
                    ?.let {
                        valuesToMultiSelection(it, filters.colors)
                    }
                    ?: emptyList()
            }

            override fun selectedCount(filters: LprFilters): Int {
                return filters.colors.size
            }

            /**
             * Replaces the whole colors list with data.
             */
            override fun withSelection(filters: LprFilters, data: List<String>): LprFilters {
                return filters.copy(colors = data)
            }
        }

        class VehicleType : MultiSelection(
            R.string.vehicle_types, FirebaseEventsUtil.EventType.VSP_FILTER_VEHICLE_TYPE_CLICK,
            R.string.vehicle_type, R.string.any_vehicle_type,
            FilterOptionSheets.VehicleTypeSheet()
        ) {
            /**
             * Vehicle types are read from values.bodyType and matched against filters.bodyType.
             */
            @Composable
            override fun getItems(
                values: LprEventFieldValues?,
                filters: LprFilters
            ): List<SelectionItems.Entry> {
                return values?.bodyType
                    ?.let {
                        valuesToMultiSelection(it, filters.bodyType)
                    }
                    ?: emptyList()
            }

            override fun selectedCount(filters: LprFilters): Int {
                return filters.bodyType.size
            }

            /**
             * Writes the chosen vehicle types into the bodyType field.
             */
            override fun withSelection(
                filters: LprFilters,
                data: List<String>
            ): LprFilters {
                return filters.copy(bodyType = data)
            }
        }

        class AccessType : MultiSelection(
            R.string.access_types, FirebaseEventsUtil.EventType.VSP_FILTER_ACCESS_TYPE_CLICK,
            R.string.access_type, R.string.any_access_type,
            FilterOptionSheets.AccessTypeSheet()
        ) {
            /**
             * The server list here does not include the wildcard entry; that comes from
             * getWildCardList.
             */
            @Composable
            override fun getItems(
                values: LprEventFieldValues?,
                filters: LprFilters
            ): List<SelectionItems.Entry> {
                return values?.accessType
                    ?.let {
                        valuesToMultiSelection(it, filters.accessType)
                    }
                    ?: emptyList()
            }

            /**
             * Adds a single "unknown" entry keyed by WILDCARD_VALUE, marked selected when
             * filters.accessType already holds that key.
             */
            @Composable
            override fun getWildCardList(filters: LprFilters): List<SelectionItems.Entry> {
                return listOf(
                    SelectionItems.Entry(
                        value = stringResource(R.string.unknown),
                        selected = filters.accessType.contains(WILDCARD_VALUE),
                        key = WILDCARD_VALUE
                    )
                )
            }

            /**
             * The wildcard key is stored in accessType like any other, so selecting "unknown" plus
             * two types counts as 3.
             */
            override fun selectedCount(filters: LprFilters): Int {
                return filters.accessType.size
            }

            override fun withSelection(
                filters: LprFilters,
                data: List<String>
            ): LprFilters {
                return filters.copy(accessType = data)
            }
        }

        /**
         * Shared by all multi-selection categories so the wildcard key is compared against one
         * constant.
         */
        companion object {
            // Selection id of the "unknown" entry
            const val WILDCARD_VALUE = "null"
        }
    }

    /**
     * Base for pickers that allow at most one value; the selection is a single nullable string
     * rather than a list.
     */
    abstract class SingleSelection(
        @param:StringRes titleRes: Int,
        trackingOpenAction: FirebaseEventsUtil.EventType,
        @param:StringRes val labelRes: Int,
        val tracking: FilterDirectionEvents
    ) :
        VspFilterData<EenSingleSelection.Entry>(titleRes, trackingOpenAction) {
        /**
         * Used to show which of the built entries is currently chosen.
         */
        abstract fun findSelectedEntry(
            entries: List<EenSingleSelection.Entry>,
            filters: LprFilters
        ): EenSingleSelection.Entry?

        abstract fun withDirection(
            filters: LprFilters,
            direction: String?
        ): LprFilters

        /**
         * Mappings
         */
        class Direction : SingleSelection(
            R.string.direction_title,
            FirebaseEventsUtil.EventType.VSP_FILTER_DIRECTION_CLICK,
            R.string.direction_label, FilterDirectionEvents.DirectionSheet()
        ) {
            /**
             * A direction is either set or not, so the count is only ever 0 or 1.
             */
            override fun selectedCount(filters: LprFilters): Int {
                return if (filters.direction != null) 1 else 0
            }

            @Composable
            override fun getItems(
                values: LprEventFieldValues?,
                filters: LprFilters
            ): List<EenSingleSelection.Entry> {
                // Entries carry no selected flag here; the current choice is found separately via
                // findSelectedEntry.
                return values?.direction
                    ?.let {
                        valuesToSingleSelection(it)
                    }
                    ?: emptyList()
            }

            override fun findSelectedEntry(
                entries: List<EenSingleSelection.Entry>,
                filters: LprFilters
            ): EenSingleSelection.Entry? {
                // Returns null when no entry's key equals filters.direction, e.g. before values
                // have loaded and entries is empty.
                return entries.firstOrNull { it.key == filters.direction }
            }

            /**
             * Passing null clears the direction, which makes selectedCount return 0.
             */
            override fun withDirection(filters: LprFilters, direction: String?): LprFilters {
                return filters.copy(direction = direction)
            }
        }
    }

    /**
     * Base for free-text values shown as chips; items are raw strings, so there is no key/display
     * split.
     */
    abstract class ChipBox(
        @param:StringRes titleRes: Int,
        @param:StringRes val labelRes: Int,
        trackingOpenAction: FirebaseEventsUtil.EventType,
        val tracking: FilterSheetEvents
    ) :
        VspFilterData<String>(titleRes, trackingOpenAction) {
        /**
         * Replaces the whole list of strings with data.
         */
        abstract fun withUserData(filters: LprFilters, data: List<String>): LprFilters

        class UserData : ChipBox(
            R.string.user_data_title,
            R.string.user_data,
            FirebaseEventsUtil.EventType.VSP_FILTER_USER_DATA_CLICK,
            FilterSheetEvents.UserDataSheet()
        ) {
            /**
             * Ignores values entirely: the chips are exactly the strings already stored in
             * filters.userData, so they show even when values is null.
             */
            @Composable
            override fun getItems(
                values: LprEventFieldValues?,
                filters: LprFilters
            ): List<String> {
                return filters.userData
            }

            override fun withUserData(
                filters: LprFilters,
                data: List<String>
            ): LprFilters {
                return filters.copy(userData = data)
            }

            /**
             * Each chip counts once, so duplicate strings in userData are counted separately.
             */
            override fun selectedCount(filters: LprFilters): Int {
                return filters.userData.size
            }
        }
    }

    /**
     * Shows display and matches selection on value, e.g. (value "TOY", display "Toyota") with
     * selected ["TOY"] gives a selected entry keyed "TOY"; the lambda name actor is carried over,
     * but the items are plain values.
     */
    @Composable
    fun valuesToMultiSelection(
        list: List<LprEventFieldValuesResponse.Value>,
        selected: List<String>
    ): List<SelectionItems.Entry> {
        return list.map { actor ->
            SelectionItems.Entry(
                value = actor.display,
                selected = selected.contains(actor.value),
                key = actor.value
            )
        }
    }

    /**
     * Like valuesToMultiSelection but without a selected flag, since the single-selection picker
     * tracks its choice separately.
     */
    @Composable
    fun valuesToSingleSelection(
        list: List<LprEventFieldValuesResponse.Value>
    ): List<EenSingleSelection.Entry> {
        // The key is what withDirection stores and what findSelectedEntry compares against.
        return list.map { actor ->
            EenSingleSelection.Entry(
                value = actor.display,
                key = actor.value
            )
        }
    }
}

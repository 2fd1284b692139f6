/*
 * Specialises JsonConverter for GroupsAggregatesResponse. The class literal sent to super stands
 * in for the type argument, which generics erase at runtime.
 */
package com.lornelix.core.model.video_search.response;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

@StabilityInferred(parameters = 0)
public final class GroupsAggregatesResponseConverter extends JsonConverter<GroupsAggregatesResponse> {
    public static final int $stable = 8;

    public GroupsAggregatesResponseConverter() {
        super(GroupsAggregatesResponse.class);
    }
}

/*
 * Binds JsonConverter to GroupsHitsResponse, passing the class literal so the base holds the
 * concrete type that erased generics would otherwise hide.
 */
package com.lornelix.core.model.video_search.response;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

@StabilityInferred(parameters = 0)
public final class GroupsHitsResponseConverter extends JsonConverter<GroupsHitsResponse> {
    public static final int $stable = 8;

    public GroupsHitsResponseConverter() {
        super(GroupsHitsResponse.class);
    }
}

package com.lornelix.core.use_case.api.users.resource;

import com.lornelix.core.model.users.Location;

import kotlin.jvm.functions.Function1;

/**
 * Function1 turning a Location into its id via getId; other argument types throw
 * ClassCastException.
 */
public final class LocationResourceMapper implements Function1 {
    public LocationResourceMapper() {}

    @Override
    public final Object invoke(Object o) {
        return ((Location) o).getId();
    }

    public LocationResourceMapper(int i) {}
}

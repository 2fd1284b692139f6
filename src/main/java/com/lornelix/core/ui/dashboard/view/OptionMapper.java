/*
 * Kotlin function that casts its argument to BridgeOptionsPopup.Option and returns
 * BridgeOptionsPopup.mapOption's result for it.
 */
package com.lornelix.core.ui.dashboard.view;

import kotlin.jvm.functions.Function1;

public final class OptionMapper implements Function1 {

    @Override
    public final Object invoke(Object option) {
        return BridgeOptionsPopup.mapOption(((BridgeOptionsPopup.Option) option));
    }

    public OptionMapper() {
        super();
    }

}

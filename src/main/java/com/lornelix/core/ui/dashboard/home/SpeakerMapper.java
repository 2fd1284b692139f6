/*
 * One-argument Kotlin function that casts its argument to Speaker and returns whatever
 * DashboardSpeakersFragment.onSpeakerClick returns for it.
 */
package com.lornelix.core.ui.dashboard.home;

import com.lornelix.core.model.device.Speaker;

import kotlin.jvm.functions.Function1;

public final class SpeakerMapper implements Function1 {

    @Override
    public final Object invoke(Object speaker) {
        return DashboardSpeakersFragment.onSpeakerClick(((Speaker) speaker));
    }

    public SpeakerMapper() {
        super();
    }

}

/*
 * Adapts a Material Slider change callback to the bridge bandwidth screen by forwarding each
 * change, with the slider, value and fromUser flag, to a static fragment handler.
 */
package com.lornelix.core.ui.settings.bridge.view;

import com.google.android.material.slider.Slider;

public final class BandwidthSliderListener implements Slider.OnChangeListener {
    public final BridgeTransmitBandwidthFragment fragment;

    public BandwidthSliderListener(BridgeTransmitBandwidthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        BridgeTransmitBandwidthFragment.onSliderValueChanged(fragment,slider,value,fromUser);
    }
}

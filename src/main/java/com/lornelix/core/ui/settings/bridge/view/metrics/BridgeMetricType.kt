package com.lornelix.core.ui.settings.bridge.view.metrics

/** Which of a bridge's metrics charts the metrics screen shows. */
enum class BridgeMetricType { BANDWIDTH, STORAGE }

package com.lornelix.twowayaudio.signaling.model

/** Why a signalling session failed: the camera talks with someone else, the socket failed, or the service refused. */
enum class SignalingError { DeviceBusy, Network, Internal }

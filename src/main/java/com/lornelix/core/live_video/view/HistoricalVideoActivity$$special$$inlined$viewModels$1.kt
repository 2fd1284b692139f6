package com.lornelix.core.live_video.view

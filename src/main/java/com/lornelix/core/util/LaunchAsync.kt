// Stands in for the absent app helper launchAsync: runs a suspending block off the main thread, outliving its caller.
package com.lornelix.core.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun launchAsync(block: suspend CoroutineScope.() -> Unit) = CoroutineScope(Dispatchers.IO).launch(block = block)

/*
 * Holds configuration state in an Application-scoped ViewModel, exposing a Personality, an
 * LteResponse and a list of labels as MutableLiveData that holders can observe or set.
 */
package app.bridge.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lornelix.core.component.bridge_configurator.model.LteResponse
import com.lornelix.core.component.bridge_configurator.model.Personality

class BridgeConfigViewModel(application: Application) : AndroidViewModel(application) {
    val personality = MutableLiveData<Personality>()
    val lteResponse = MutableLiveData<LteResponse>()

    val labels = MutableLiveData<List<String>>()
}

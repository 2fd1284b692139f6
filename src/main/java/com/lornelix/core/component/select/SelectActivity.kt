/*
 * Shows key/value pairs passed in intent extras as a list and returns the tapped pair to the
 * caller. onCreate reads the extras "title", "keys", "values", "code" and "index", fills keyValues
 * and gives the adapter the preselected key. The adapter calls back into onItemClick, which wraps
 * the choice in a SelectEvent under DATA_KEY, sets it as the result and closes the screen.
 */
package com.lornelix.core.component.select

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelix.core.component.EenToolbar
import app.ui.binding.RecyclerToolbarBinding4 as RecyclerToolbarBinding
import com.lornelix.core.util.dpToPxInt
import com.lornelix.core.util.event.SelectEvent
import decoration.SpacingItemDecoration

class SelectActivity : AppCompatActivity(),
    SelectAdapter.SelectionClickListener,
    EenToolbar.ToolbarListener {

    lateinit var binding: RecyclerToolbarBinding
    private var selectedIndex: Int? = null
    private var resultCode: Int? = null
    /**
     * Keeps the order of the keys array for the rows; a repeated key keeps its first position but
     * takes the later value.
     */
    private val keyValues = LinkedHashMap<String, String>()

    // Search Focus Lost
    override fun onSearchFocusChanged(focus: Boolean) {}

    // Close Search
    override fun onSearchCancel() {}

    // Empty String
    override fun onSearchClearClick() {}

    // Back Button
    override fun onBackClick() {
        onBackPressed()
    }

    override fun onCustomStartClick() {}

    override fun onTextButtonClick() {}

    override fun onSnapshotClick() {}

    override fun onItemClick(key: String, value: String, index: Int) {
        // resultCode is only set once extras were read, so without extras a tap neither sets a
        // result nor closes the screen.
        resultCode?.let {
            val intent = Intent()

            intent
                .putExtra(DATA_KEY, SelectEvent(key, value, index, it))

            // The code received in the extras is reused as the result code.
            setResult(it, intent)
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerToolbarBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        val key = if (intent.extras != null) {
            binding.toolbar.headerText = intent.getStringExtra("title") ?: ""

            val keys = intent.getSerializableExtra("keys") as Array<String>
            val values = intent.getSerializableExtra("values") as Array<String>
            resultCode = intent.getIntExtra("code", 0)

            // Pairs by index, so values needs at least as many entries as keys.
            for (i in keys.indices) {
                keyValues[keys[i]] = values[i]
            }

            selectedIndex = intent.getIntExtra("index", -1)
            // A missing (-1) or out-of-range index yields a null key for the adapter, e.g. index 5
            // with 3 keys.
            keys.getOrNull(selectedIndex ?: -1)
        } else {
            null
        }

        // RecyclerView
        val adapter = SelectAdapter(this, key, keyValues)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SelectActivity)
            addItemDecoration(SpacingItemDecoration(0, 0, 0, dpToPxInt(2)))
            setAdapter(adapter)
        }

        selectedIndex?.let {
            binding.recyclerView.scrollToPosition(it)
        }
    }

    companion object {

        const val DATA_KEY = "data_key"
    }
}

/*
 * Stand-in for the Kotlin Android Extensions' generated view accessors of R.layout.activity_downloads (the compiler
 * plugin was removed from Kotlin): each property finds its view in the activity by the same id.
 */
package kotlinx.android.synthetic.main.activity_downloads

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R

val Activity.headerMenu: View get() = findViewById(R.id.headerMenu)
val Activity.downloadsButton: View get() = findViewById(R.id.downloadsButton)
val Activity.requestsButton: View get() = findViewById(R.id.requestsButton)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.emptyButton: View get() = findViewById(R.id.emptyButton)
val Activity.progressBar: View get() = findViewById(R.id.progressBar)
val Activity.emptyConstraintLayout: View get() = findViewById(R.id.emptyConstraintLayout)
val Activity.emptyTitleTextView: TextView get() = findViewById(R.id.emptyTitleTextView)
val Activity.emptyDescriptionTextView: TextView get() = findViewById(R.id.emptyDescriptionTextView)

/*
 * Shows a demo screen that fills a RecyclerView with randomly built dewarp composites and has
 * DewarpAdapter draw a sample image for each row through one shared NEWDewarper. onCreate sets up
 * the header, the list and its divider decoration, then loads the composites and starts a
 * one-second timer whose ticks rebind every row on the main thread. onDestroy clears that
 * subscription.
 */
package com.lornelix.dashboard

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.dewarper.new_dewarper.NEWDewarper
import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.camera.dewarp.Pane
import com.lornelix.dashboard.view.CustomItemTypeDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Activity for testing the dewarper
 */
class DewarpActivity: AppCompatActivity() {

    /**
     * Holds the timer subscription so onDestroy can stop it; without that, the ticks would keep
     * calling the adapter after the activity is gone.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dewarp)

        configHeaderMenu()

        val dewarper = NEWDewarper(this)
        val adapter = DewarpAdapter(this, dewarper)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val drawable = getDrawable(R.drawable.ic_dashboard_decoration_line)!!
        recyclerView.addItemDecoration(CustomItemTypeDecoration(this, 1, drawable))
        recyclerView.adapter = adapter

        adapter.refresh(createComposites())

        /// Redraw the list every second
        compositeDisposable.add(
            Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe {
                adapter.notifyDataSetChanged()
            }
        )

    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun createComposites(): List<Composite> {
        /// a lot of composites
        val count = 20
        val composites = mutableListOf<Composite>()
        // 0..count is inclusive, so with count 20 this builds 21 composites.
        for (i in 0..count) {
            composites += createComposite()
        }
        return composites
    }

    private fun createComposite(): Composite {
        val composite = Composite.new(1)
        composite.panes = arrayOf(Pane.new())
        /// set the id to "test-" followed by a random hex suffix
        val suffix = Random.nextInt(1000000, 9999999).toString(16)
        composite.id = "test-$suffix"
        composite.encodedName = "New Viewport"
        
        // Splits on one draw: below 0.33 the panes go through fillOrRemove with 2, from 0.33 to
        // below 0.66 with 4, and otherwise the single pane set above is kept.
        val random = Math.random()
        if (random < 0.33f) {
            Pane.fillOrRemove(2, composite.panes!!)
        } else if (random < 0.66f) {
            Pane.fillOrRemove(4, composite.panes!!)
        }
        return composite
    }

    private fun configHeaderMenu() {
        // Both views are looked up inside the headerMenu view, which sets the title and shows the
        // search container.
        findViewById<View>(R.id.headerMenu).findViewById<TextView>(R.id.tv_title).text = "Demo"
        findViewById<View>(R.id.headerMenu).findViewById<ConstraintLayout>(R.id.search_container).visibility = View.VISIBLE
    }
}

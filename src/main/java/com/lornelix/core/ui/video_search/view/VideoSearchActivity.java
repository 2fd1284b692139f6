/*
 * Sets a NavHostBinding2 layout as the content of this activity when onCreate runs. The binding is
 * kept in a field so that later code can reach its views.
 */
package com.lornelix.core.ui.video_search.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import app.ui.binding.NavHostBinding2;

@StabilityInferred(parameters = 0)
public final class VideoSearchActivity extends AppCompatActivity {
    public static final int $stable = 8;
    /**
     * The field stays null until onCreate has run, so it must not be read before then.
     */
    public NavHostBinding2 binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent and with attach set to false gives a detached root view.
        // setContentView then attaches that root to the activity window.
        NavHostBinding2 inflateAttached = NavHostBinding2.inflate(getLayoutInflater(), null, false);
        this.binding = inflateAttached;
        setContentView(inflateAttached.getRoot());
    }
}

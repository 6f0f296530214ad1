/*
 * Displays a fixed layout with no behaviour of its own; nothing here reacts to input or finishes
 * it.
 */
package com.quarerix.rocketboostily.pages;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarerix.rocketboostily.R;

public class RBOutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbout);

    }
}

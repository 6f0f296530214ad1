/*
 * Static information screen whose only behaviour is to close itself when the finish view is
 * tapped.
 */
package com.quarerix.rocketboostily.pages;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quarerix.rocketboostily.R;

public class RBInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbinfos);
        findViewById(R.id.rbFinishView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}

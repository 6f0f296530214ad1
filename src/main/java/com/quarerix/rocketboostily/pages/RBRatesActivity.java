/*
 * Rating prompt: a rating above three opens the app's store page, a lower rating only thanks the
 * user, and the screen closes after submit either way.
 */
package com.quarerix.rocketboostily.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarerix.rocketboostily.R;

public class RBRatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbrates);
        findViewById(R.id.rbFinishView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RatingBar ratingBar = findViewById(R.id.rbRatingBar);
        findViewById(R.id.rbSubmitView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Strict comparison: a rating of exactly 3.0 takes the thank-you branch, while 3.5
                // and above opens the store.
                if (ratingBar.getRating() > 3){
                    try {
                        // Uses the market scheme with this app's package name. If starting it
                        // throws, the catch shows the same thank-you toast instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(RBRatesActivity.this,"thanks for your rate",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(RBRatesActivity.this,"thanks for your rate",Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, so the screen closes whether or not the store page
                // opened.
                finish();
            }
        });
    }
}

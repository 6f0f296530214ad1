/*
 * Loads a fixed privacy-policy page into a WebView and closes when the finish view is tapped; the
 * consent and settings screens open it.
 */
package com.quarerix.rocketboostily.pages;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarerix.rocketboostily.R;

public class RBWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbweb_view);
        findViewById(R.id.rbFinishView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.rbWebView);
        // The address is fixed in code, so changing the policy page means editing this line.
        webView.loadUrl("https://www.sample-host.example/privacy.html");

    }
}

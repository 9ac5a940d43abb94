package com.Telsalor.panther;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy text.
 */
public class InfoPage extends AppCompatActivity {
    public InfoPage() {
        super(R.layout.activity_info_page);
    }
}

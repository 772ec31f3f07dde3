package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened from the login screen's more-options row; it has no content of its own.
 */
public class ImageFilterActivity extends AppCompatActivity {
}

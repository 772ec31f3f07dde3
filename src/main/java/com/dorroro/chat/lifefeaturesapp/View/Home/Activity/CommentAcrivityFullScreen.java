/*
 * An activity that, when created, only sets its content view to the
 * activity_comment_acrivity_full_screen layout and binds nothing else.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorroro.chat.lifefeaturesapp.R;

public class CommentAcrivityFullScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_acrivity_full_screen);
    }
}

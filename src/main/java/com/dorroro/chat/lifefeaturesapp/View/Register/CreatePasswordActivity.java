package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;

/**
 * Last registration step. Tapping done opens MainActivity.
 */
public class CreatePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private CustomTextView tvBtnDone;
    private ImageView ivBtnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        initView();
    }

    private void initView() {

        tvBtnDone = (CustomTextView) findViewById(R.id.tvBtnDone);
        tvBtnDone.setOnClickListener(this);
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvBtnDone:
                startActivity(new Intent(CreatePasswordActivity.this, MainActivity.class));
                // finish() takes this screen off the back stack, so Back from MainActivity does
                // not return to password entry.
                finish();
                break;

        }
    }
}

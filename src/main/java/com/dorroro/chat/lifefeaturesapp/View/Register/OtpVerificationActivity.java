/*
 * Shows the verification-code step; next forwards the starting Intent's extras unchanged to
 * CreatePasswordActivity and closes this screen.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.R;

public class OtpVerificationActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvBtnNext;
    private LinearLayout liVerificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        initView();
    }

    private void initView() {

        tvBtnNext = (TextView) findViewById(R.id.tvBtnNext);
        tvBtnNext.setOnClickListener(this);
        liVerificationCode = (LinearLayout) findViewById(R.id.liVerificationCode);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvBtnNext:
                // putExtras copies every extra, including the mobile_number that
                // CreatePasswordActivity reads. Finishing here, with the number screen also
                // finished, sends back from CreatePasswordActivity past both screens, to
                // LoginActivity in the shown flow.
                startActivity(new Intent(OtpVerificationActivity.this, CreatePasswordActivity.class).putExtras(getIntent()));
                finish();
                break;

        }

    }
}

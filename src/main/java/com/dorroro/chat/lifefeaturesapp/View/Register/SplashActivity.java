package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;

/**
 * Splash activity  is used to  move the control to the Main or Get started screen.
 */
public class SplashActivity extends AppCompatActivity {

    /*use to store local data ot shared preference*/
    private CommonSharedPref commonSharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    /**
     * Init.
     */
    private void init() {
        commonSharedPref = new CommonSharedPref(this);
        final BeanLogin beanLogin = commonSharedPref.getLoginData();
        // open the next screen after a short delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (beanLogin != null && beanLogin.getData() != null
                        && beanLogin.getData().getId() != 0) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, GetStartedActivity.class));
                }
                finish();
            }
        }, 2000);

    }
}

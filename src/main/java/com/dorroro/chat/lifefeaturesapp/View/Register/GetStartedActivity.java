/*
 * Shows an intro pager of fragment pages with a tab indicator and a get-started button that opens
 * LoginActivity. initView binds the views and then runs init, which creates the page fragments,
 * before setupViewPager hands them to a MyPagerAdapter. That order matters: with the two calls
 * reversed, the fragment fields would still be null when added to the adapter.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomButton;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.Adapter.MyPagerAdapter;
import com.dorroro.chat.lifefeaturesapp.View.Fragment.GetStartFirstFragment;
import com.dorroro.chat.lifefeaturesapp.View.Fragment.GetStartSecondFragment;
import com.dorroro.chat.lifefeaturesapp.View.Fragment.GetStartThirdFragment;

public class GetStartedActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout indicator;
    private CustomButton btGetStarted;
    private GetStartFirstFragment getStartFirstFragment;
    private GetStartSecondFragment getStartSecondFragment;
    private GetStartThirdFragment getStartThirdFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);
        initView();

    }

    private void initView() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (TabLayout) findViewById(R.id.indicator);

        btGetStarted = (CustomButton) findViewById(R.id.btGetStarted);
        btGetStarted.setOnClickListener(this);

        init();
        setupViewPager(viewPager);

    }

    private void init() {

        // Each page fragment receives this activity through its constructor twice, once in each
        // argument.
        getStartFirstFragment = new GetStartFirstFragment(this, GetStartedActivity.this);
        getStartSecondFragment = new GetStartSecondFragment(this, GetStartedActivity.this);

    }

    private void setupViewPager(ViewPager viewPager) {

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // Pages appear in the order added, so the first fragment is page 0 and the second page 1;
        // both get an empty title string.
        adapter.addFragment(getStartFirstFragment, "");
        adapter.addFragment(getStartSecondFragment, "");

        viewPager.setAdapter(adapter);

        // setupWithViewPager builds one tab per adapter page, two here, and keeps the selected tab
        // in step with swipes.
        indicator.setupWithViewPager(viewPager);


    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.btGetStarted:
                // GetStartedActivity is not finished, so back from LoginActivity returns to the
                // pager.
                startActivity(new Intent(GetStartedActivity.this, LoginActivity.class));

                break;

        }

    }
}

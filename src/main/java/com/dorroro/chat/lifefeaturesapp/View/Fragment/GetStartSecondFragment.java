/*
 * Shows one fixed intro layout and holds no logic beyond inflating it.
 */
package com.dorroro.chat.lifefeaturesapp.View.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.R;

/**
 * Static intro page (second) of GetStartedActivity.
 */
public class GetStartSecondFragment extends Fragment {

    private Context context;
    private AppCompatActivity appCompatActivity;

    /**
     * The annotation silences lint's check on non-default fragment constructors. When the
     * framework recreates the fragment, it uses the empty constructor below, which leaves both
     * fields null.
     */
    @SuppressLint("ValidFragment")
    public GetStartSecondFragment(Context context, AppCompatActivity appCompatActivity) {
        this.context = context;
        this.appCompatActivity = appCompatActivity;
    }

    public GetStartSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_get_start_second, container, false);
    }

}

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
 * Static intro page (third) of GetStartedActivity.
 */
public class GetStartThirdFragment extends Fragment {

    private Context context;
    private AppCompatActivity appCompatActivity;

    @SuppressLint("ValidFragment")
    public GetStartThirdFragment(Context context, AppCompatActivity appCompatActivity) {
        this.context = context;
        this.appCompatActivity = appCompatActivity;
    }

    public GetStartThirdFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_start_third, container, false);
    }

}

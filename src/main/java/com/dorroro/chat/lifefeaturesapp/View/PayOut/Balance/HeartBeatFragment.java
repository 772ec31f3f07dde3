/*
 * Shows a fixed page, inflated from a layout, as the HeartBeat FAQ tab of the balance pager, with
 * no data bound to it.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut.Balance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.R;

public class HeartBeatFragment extends Fragment {

    private Context context;
    private AppCompatActivity appCompatActivity;

    /**
     * Keeps the given context and activity. The empty constructor leaves both null and is the one
     * the system uses when it re-creates the fragment. onCreateView reads neither field.
     */
    @SuppressLint("ValidFragment")
    public HeartBeatFragment(Context context, AppCompatActivity appCompatActivity) {
        this.context = context;
        this.appCompatActivity = appCompatActivity;
    }

    public HeartBeatFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_heart_beat, container, false);
    }

}

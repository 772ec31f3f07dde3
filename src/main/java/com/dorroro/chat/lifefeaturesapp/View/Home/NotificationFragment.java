/*
 * Shows a notification list built in code rather than from a server: initView fills a list field
 * with twelve identical entries and hands it to a new adapter on a vertical RecyclerView. The same
 * list object is cleared and refilled each time a view is created, so a new view starts from
 * exactly twelve items. ivBtnBack is registered with this fragment as its click listener.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanNotificationList;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment implements View.OnClickListener {
    private ConstraintLayout clActionbar, clMainlayout;
    private RecyclerView rvNotification;
    /**
     * Created with the fragment and reused across views; initView clears and refills it before
     * setupView passes it to a new adapter.
     */
    private List<BeanNotificationList> bnolist = new ArrayList<>();
    private AdapterNotification adapterNotification;
    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private ImageView ivBtnBack;

    public NotificationFragment() {
    }

    /**
     * The context inflates the layout and feeds the adapter; the activity backs the list's layout
     * manager. A fragment the system recreates takes both from its activity.
     */
    @SuppressLint("ValidFragment")
    public NotificationFragment(Context mContext, AppCompatActivity appCompatActivity) {
        this.mContext = mContext;
        this.appCompatActivity = appCompatActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment the system recreates through the no-argument constructor has neither field
        // set, so both come from the host activity, which must be an AppCompatActivity.
        if (mContext == null) { mContext = getActivity(); }
        if (appCompatActivity == null) { appCompatActivity = (AppCompatActivity) getActivity(); }
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layoutnotificationfragment, container, false);

        initView(view);
        return view;
    }


    private void initView(View view) {
        clActionbar = view.findViewById(R.id.clActionbar);
        rvNotification = view.findViewById(R.id.rvNotification);
        ivBtnBack = view.findViewById(R.id.ivBtnBack);
        // This fragment implements View.OnClickListener, so taps arrive in onClick below.
        ivBtnBack.setOnClickListener(this);
        // bnolist is a field, so it is cleared first; each new view on the same fragment instance
        // shows the twelve entries once.
        bnolist.clear();
        DataList();
        setupView();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtnBack:
                break;

        }
    }

    /**
     * Must run after DataList, because the adapter is built from the list as it stands; each call
     * replaces any earlier layout manager and adapter.
     */
    private void setupView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
        rvNotification.setLayoutManager(mLayoutManager);
        rvNotification.setItemAnimator(new DefaultItemAnimator());
        adapterNotification = new AdapterNotification(mContext, bnolist);
        rvNotification.setAdapter(adapterNotification);
        adapterNotification.notifyDataSetChanged();
    }

    /**
     * Adds twelve entries with the same two drawables and three strings, so every row looks alike.
     */
    private void DataList() {
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
        bnolist.add(new BeanNotificationList(R.drawable.kriti, R.drawable.a, "Alex", "Like Your Pic", "20 mint"));
    }
}

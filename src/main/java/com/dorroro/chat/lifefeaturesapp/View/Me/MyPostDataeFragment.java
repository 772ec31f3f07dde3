/*
 * Shows one of the user's three post lists in a three-column grid, chosen by the page position
 * passed in: 0 for posts, 1 for private posts, 2 for liked posts. When the view is created, init
 * checks the matching list. If it has items, a grid is set up and the empty-state text is hidden;
 * otherwise that text is set to a position-specific message. The adapter gets the whole result
 * bean together with the same position.
 */
package com.dorroro.chat.lifefeaturesapp.View.Me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;

public class MyPostDataeFragment extends Fragment {

    private Context mContext;
    private AppCompatActivity appCompatActivity;
    private BeanMyPostData.ResultDataBean beanMyPostData;
    /**
     * Holds 0, 1 or 2; any other value matches no case, so neither the grid nor the message is
     * set.
     */
    private int pageVeiwPosition;

    private RecyclerView rvMyPostData;

    private CustomTextView tvDataNotFound;

    @SuppressLint("ValidFragment")
    public MyPostDataeFragment(Context context, AppCompatActivity activity, BeanMyPostData.ResultDataBean myPostDataBean, int position) {
        this.mContext=context;
        this.appCompatActivity=activity;
        this.beanMyPostData=myPostDataBean;
        this.pageVeiwPosition=position;
    }
    /**
     * With this constructor beanMyPostData is null and the position is 0, so init shows the
     * no-posts message.
     */
    public MyPostDataeFragment(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the host activity when the fragment was built without a context.
        if (mContext==null){mContext=getActivity();}
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_post_data, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rvMyPostData=(RecyclerView) view.findViewById(R.id.rvMyPostData);
        tvDataNotFound=(CustomTextView) view.findViewById(R.id.tvDataNotFound);
        init();
    }

    private void init() {
        switch (pageVeiwPosition){
            case 0:
                // Each case checks its own list for null and emptiness before setting up the grid.
                if (beanMyPostData!=null && beanMyPostData.getPostData()!=null && beanMyPostData.getPostData().size()>0){
                    setupView(beanMyPostData);
                    tvDataNotFound.setVisibility(View.GONE);
                }else{
                    // The empty-state view stays visible with this text, and the RecyclerView gets
                    // no adapter or layout manager.
                    tvDataNotFound.setText(getResources().getString(R.string.yet_post_not_upload));
                }
                break;

            case 1:
                if (beanMyPostData!=null && beanMyPostData.getPrivatePostData()!=null && beanMyPostData.getPrivatePostData().size()>0){
                    setupView(beanMyPostData);
                    tvDataNotFound.setVisibility(View.GONE);
                }else{
                    tvDataNotFound.setText(getResources().getString(R.string.yet_post_not_private));
                }
                break;

            case 2:
                if (beanMyPostData!=null && beanMyPostData.getLikePostData()!=null && beanMyPostData.getLikePostData().size()>0){
                    setupView(beanMyPostData);
                    tvDataNotFound.setVisibility(View.GONE);
                }else{
                    tvDataNotFound.setText(getResources().getString(R.string.yet_post_not_like));
                }
                break;
        }
    }


    private void setupView(BeanMyPostData.ResultDataBean resultDataBean) {
        // Three columns per row, so for example 7 posts fill 3 rows, the last holding one item.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvMyPostData.setLayoutManager(manager);
        AdapterMypostData adapterMypostData=new AdapterMypostData(mContext, resultDataBean,pageVeiwPosition);
        rvMyPostData.setAdapter(adapterMypostData);
        adapterMypostData.notifyDataSetChanged();
    }
}

/*
 * Searches for people as the user types and lists the results. Each text change in the SearchView
 * sends the current text to ApiController, and this fragment, registered as its response listener,
 * gets the answer back in onSuccess, onFailure or onError. A non-empty result list goes to
 * setupView, which builds the RecyclerView and AdapterSearch on the first result and only swaps
 * the list afterwards. An empty result or any failure clears the list on screen. initView must
 * find the views before init registers the query listener, because that listener uses
 * apiController.
 */
package com.dorroro.chat.lifefeaturesapp.View.Search;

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
import android.widget.SearchView;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

import java.util.List;

public class SearchFragment extends Fragment implements ApiResponseListener,AdapterSearchListener {

    private Context mContext;
    private SearchView searchView;
    private RecyclerView rvSearch;
    private ConstraintLayout cvSearchBar;
  private ApiController apiController;
  private AdapterSearch adapterSearch;
  private AppCompatActivity appCompatActivity;
    /**
     * Kept for the framework, which recreates fragments through a no-argument constructor; on that
     * path mContext and appCompatActivity start null and are filled in onCreateView.
     */
    public SearchFragment() {

    }
    @SuppressLint("ValidFragment")
    public SearchFragment(Context mContext, AppCompatActivity appCompatActivity) {
      this.mContext = mContext;
        this.appCompatActivity=appCompatActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the host activity when the two-argument constructor was not used, so
        // inflation and the layout manager in setupView have a context.
        if (mContext==null){mContext=getActivity();}
        if (appCompatActivity==null){appCompatActivity=(AppCompatActivity) getActivity();}
        View view = LayoutInflater.from(mContext).inflate(R.layout.layoutsearchfragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Init view.
     *
     * @param view the view
     */
    private void initView(View view) {

        searchView=(SearchView)view.findViewById(R.id.searchView);
        cvSearchBar=(ConstraintLayout)view.findViewById(R.id.cvSearchBar);
        rvSearch=(RecyclerView)view.findViewById(R.id.rvSearch);
        init();
    }

    private void init() {

        apiController=new ApiController(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Sends a request on every change, including each typed or deleted character and
                // text cleared to empty; returning false leaves the default SearchView handling in
                // place.
                apiController.searchPeople(newText);
                return false;
            }
        });
    }

    @Override
    public void onSuccess(String apiName, SuperClassCastBean superClassCastBean) {
        // The cast ignores apiName, so every success from this controller is read as a search
        // result.
        BeanSearch beanSearch=(BeanSearch)superClassCastBean;
        // For example, three matching people go to setupView, while zero results or a null list
        // clear what the previous query showed; before the first adapter exists there is nothing
        // to clear.
        if (beanSearch.getResultData()!=null && beanSearch.getResultData().size()>0){
            setupView(beanSearch.getResultData());
        }else if (adapterSearch!=null){
            adapterSearch.allClearData();
        }
    }

    @Override
    public void onFailure(String message) {
        Util.showToast(mContext,message);
        if (adapterSearch!=null){
            adapterSearch.allClearData();
        }

    }

    @Override
    public void onError(String error) {
        Util.showToast(mContext,error);
        if (adapterSearch!=null){
            adapterSearch.allClearData();
        }
    }
    /**
     * Sets view.
     *
     * @param resultDataBeanList the search people list
     */
    private void setupView(List<BeanSearch.ResultDataBean> resultDataBeanList) {
        // The layout manager, animator and adapter are set up only once; later results reuse the
        // same adapter, which keeps a reference to the list it is given, so allClearData empties
        // that very list.
        if (adapterSearch==null){
            LinearLayoutManager layoutManager= new LinearLayoutManager(appCompatActivity,RecyclerView.VERTICAL,false);
            rvSearch.setLayoutManager(layoutManager);
            rvSearch.setItemAnimator(new DefaultItemAnimator());
            adapterSearch=new AdapterSearch(mContext,resultDataBeanList,this);
            rvSearch.setAdapter(adapterSearch);
            adapterSearch.notifyDataSetChanged();
        }else{
            adapterSearch.setNewData(resultDataBeanList);
        }

    }
    /**
     * search list click listener
     *
     * @param resultDataBean selected item inside {@link BeanSearch.ResultDataBean}
     */
    @Override
    public void onClickSearchList(BeanSearch.ResultDataBean resultDataBean) {

    }
}

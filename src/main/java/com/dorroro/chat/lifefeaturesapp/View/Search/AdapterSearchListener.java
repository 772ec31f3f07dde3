package com.dorroro.chat.lifefeaturesapp.View.Search;

public interface AdapterSearchListener {
    //click on search list
    public void onClickSearchList(BeanSearch.ResultDataBean resultDataBean);
}

/*
 * Declares one callback that hands a BeanPayout to whatever implements it.
 */
package com.dorroro.chat.lifefeaturesapp.View.PayOut;

public interface PayoutListener {
    void onSetPayoutData(BeanPayout beanPayout);
}

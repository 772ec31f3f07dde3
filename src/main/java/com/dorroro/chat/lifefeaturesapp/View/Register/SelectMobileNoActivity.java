/*
 * Reads the typed number, trims it and passes it on under the ApiConstant.mobile_number key; both
 * next and back close this screen. The class also holds a dialog helper that shows a list of
 * phone-number strings in a ListView through a plain BaseAdapter.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomEditText;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Mobile number screen. Tapping next takes the number on to OTP verification.
 */
public class SelectMobileNoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBtnBack;
    private CustomTextView tvBtnNext;
    private CustomEditText etMobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_mobile_no);
        initView();

    }

    /**
     * Builds a fixed two-entry list and shows it through showDialog; no number is read from the
     * device here.
     */
    private void showPhoneNumberDialog() {

        final List<String> number = new ArrayList<>();

        number.add("09876543210");
        number.add("09876543210");


        showDialog(SelectMobileNoActivity.this, number);
    }

    /**
     * The list is final because the anonymous adapter reads it for its count and rows;
     * setCancelable(false) stops back presses and outside taps from closing the dialog.
     */
    public void showDialog(Activity activity, final List<String> number) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.phone_number_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.liContactsList);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return number.size();
            }

            // getItem and getItemId return fixed values, so a row can only be identified by its
            // position.
            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated for every position rather than reusing convertView, then
                // tvNumber is filled from the list at that position; with two entries this runs
                // for positions 0 and 1.
                View rowView = getLayoutInflater().inflate(R.layout.phone_number_view, null);
                final TextView tvNumber =(TextView) rowView.findViewById(R.id.tvNumber);
                tvNumber.setText(number.get(position));

                return rowView;
            }
        });
        dialog.show();
    }

    private void initView() {

        tvBtnNext = (CustomTextView) findViewById(R.id.tvBtnNext);
        tvBtnNext.setOnClickListener(this);
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);
        etMobile = (CustomEditText) findViewById(R.id.etMobile);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvBtnNext:
                // trim drops leading and trailing spaces, so input such as " 555 " arrives as
                // "555"; an empty field sends an empty string, since nothing checks it.
                startActivity(new Intent(SelectMobileNoActivity.this, OtpVerificationActivity.class)
                        .putExtra(ApiConstant.mobile_number, etMobile.getText().toString().trim()));
                // Finishing removes this screen, and OtpVerificationActivity finishes too, so back
                // from the later steps never returns here.
                finish();
                break;

            case R.id.ivBtnBack:
                finish();
                break;

        }

    }


}

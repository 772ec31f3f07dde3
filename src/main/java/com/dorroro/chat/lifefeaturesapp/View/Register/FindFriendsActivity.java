/*
 * Shows the find-friends step with three tappable areas: next moves on to MainActivity, while the
 * contacts and Facebook rows each show a short toast naming their option.
 */
package com.dorroro.chat.lifefeaturesapp.View.Register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.R;

public class FindFriendsActivity extends AppCompatActivity implements View.OnClickListener {

    private CustomTextView tvNextBtn;
    private ImageView ivFindFriendIcon;
    private CustomTextView tvBtnFindFriend;
    private CustomTextView tvFndVaContacts;
    private RelativeLayout rlBtnContacts;
    private CustomTextView tvFinaViaFacebook;
    private RelativeLayout rlBtnFindFacebook;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);

        initView();
    }

    /**
     * Only the three views given this activity as click listener ever reach onClick; the icon and
     * the two label views are looked up but get no listener, so taps on them do nothing here.
     */
    private void initView() {

        tvNextBtn = (CustomTextView) findViewById(R.id.tvNextBtn);
        tvNextBtn.setOnClickListener(this);
        ivFindFriendIcon = (ImageView) findViewById(R.id.ivFindFriendIcon);
        tvBtnFindFriend = (CustomTextView) findViewById(R.id.tvBtnFindFriend);
        tvFndVaContacts = (CustomTextView) findViewById(R.id.tvFndVaContacts);
        rlBtnContacts = (RelativeLayout) findViewById(R.id.rlBtnContacts);
        rlBtnContacts.setOnClickListener(this);
        tvFinaViaFacebook = (CustomTextView) findViewById(R.id.tvFinaViaFacebook);
        rlBtnFindFacebook = (RelativeLayout) findViewById(R.id.rlBtnFindFacebook);
        rlBtnFindFacebook.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tvNextBtn:
                // This activity is not finished, so back from MainActivity returns to this screen.
                startActivity(new Intent(FindFriendsActivity.this,MainActivity.class));
                break;

            case R.id.rlBtnContacts:
                // A fixed-label toast is the whole effect of this tap; no screen opens and no
                // state changes.
                Toast.makeText(FindFriendsActivity.this,"Find via Contacts",Toast.LENGTH_SHORT).show();
                break;

            case R.id.rlBtnFindFacebook:
                // Same as the contacts row: a fixed toast, with nothing else started.
                Toast.makeText(FindFriendsActivity.this,"Find via Facebook",Toast.LENGTH_SHORT).show();
                break;

        }

    }
}

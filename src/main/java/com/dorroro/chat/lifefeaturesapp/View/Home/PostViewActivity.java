/*
 * Binds the views of a post screen (author picture, name, time, tag label, text, report icon,
 * image, comment total, comment list and comment field) and makes this activity the click listener
 * for the send button. Nothing is loaded into these views.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomButton;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomEditText;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomTextView;
import com.dorroro.chat.lifefeaturesapp.Custom.RoundedImageView;
import com.dorroro.chat.lifefeaturesapp.R;

public class PostViewActivity extends AppCompatActivity implements View.OnClickListener {


    private RoundedImageView ivUserDp;
    private CustomTextView tvNameofUser;
    private CustomTextView tvActiveTime;
    private CustomTextView tvTagLabel, tvShortline;
    private ImageView tvBtnReport;
    private Guideline guidelinedevide;
    private ImageView ivUploadedimg;
    private CustomTextView tvTotalComment;
    private RecyclerView rvComment;
    private CustomEditText etComment;
    private CustomButton btnSendComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_view);
        initView();
    }

    /**
     * Must run after setContentView in onCreate, because each lookup searches the inflated
     * activity_post_view layout. Only btnSendComment gets a listener.
     */
    private void initView() {
        ivUserDp = (RoundedImageView) this.findViewById(R.id.ivUserDp);
        tvNameofUser = (CustomTextView) this.findViewById(R.id.tvNameofUser);
        tvActiveTime = (CustomTextView) this.findViewById(R.id.tvActiveTime);
        tvTagLabel = (CustomTextView) this.findViewById(R.id.tvTagLabel);
        tvShortline = (CustomTextView) this.findViewById(R.id.tvShortline);
        tvBtnReport = (ImageView) this.findViewById(R.id.tvBtnReport);
        // A Guideline is a layout helper rather than a drawn view; it is looked up by id like the
        // others.
        guidelinedevide = (Guideline) this.findViewById(R.id.guidelinedevide);
        ivUploadedimg = (ImageView) this.findViewById(R.id.ivUploadedimg);
        tvTotalComment = (CustomTextView) this.findViewById(R.id.tvTotalComment);
        rvComment = (RecyclerView) this.findViewById(R.id.rvComment);
        etComment = (CustomEditText) this.findViewById(R.id.etComment);
        btnSendComment = (CustomButton) this.findViewById(R.id.btnSendComment);
        btnSendComment.setOnClickListener(this);
    }

    /**
     * The switch holds only a default case that breaks, so a click on the send button causes no
     * action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}

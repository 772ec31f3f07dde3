/*
 * Starts two activities with no extras and checks that their layouts render. The comments screen's
 * first view must show the comments label, and each of the post view's six main views must be
 * shown.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dorroro.chat.lifefeaturesapp.View.Home.Activity.CommentAcrivityFullScreen;
import com.dorroro.chat.lifefeaturesapp.View.Home.PostViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plain screens open with their layouts. */
public class PlainScreensTest extends AppTestBase {

    /** CommentAcrivityFullScreen shows its comments label, PostViewActivity its post and comment views. */
    @Test
    public void plainScreensOpen() {
        CommentAcrivityFullScreen comments = start(CommentAcrivityFullScreen.class);
        // android.R.id.content holds the inflated layout as its first child, and that layout's own
        // first child must be the label.
        ViewGroup root = (ViewGroup) ((ViewGroup) comments.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(comments.getString(R.string.comments), ((TextView) root.getChildAt(0)).getText().toString());

        PostViewActivity post = start(PostViewActivity.class);
        // Each of the six ids must be found and shown.
        for (int id : new int[]{R.id.ivUserDp, R.id.tvNameofUser, R.id.ivUploadedimg, R.id.rvComment, R.id.etComment, R.id.btnSendComment}) {
            assertTrue(shown(post.findViewById(id)));
        }
    }
}

/*
 * Builds a following graph on the server before MainActivity opens: two followed authors with five
 * posts and one post, an author who is not followed, and a signed-in user whose profile picture is
 * 30 by 20. The test then selects the third tab of tlTabs and waits for the picture, the two
 * cards, their thumbnails and the click that opens a person's profile. thumbnails() turns a card's
 * four image slots into a short string so one assertion covers all of them.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Home.Following.BeanFollowingPeopleList;
import com.dorroro.chat.lifefeaturesapp.View.Home.OtherUsereProfileDetailActivity;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Register.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** Home > Following, reached through its tab. */
public class FollowingTest extends AppTestBase {

    /**
     * Gives one character per slot in the order first to fourth, "+" when visible and "-"
     * otherwise; a card for a person with one post gives "+---".
     */
    private static String thumbnails(View card) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.ivFirstImage, R.id.ivSecondImge, R.id.ivThirdImage, R.id.ivFourthImage}) {
            shown.append(card.findViewById(id).getVisibility() == View.VISIBLE ? "+" : "-");
        }
        return shown.toString();
    }

    /** The user's picture and the followed people with up to four thumbnails; a card opens that person. */
    @Test
    public void showsFollowedPeopleAndOpensTheirProfile() throws Exception {
        BeanLogin busy = login("follow-busy@example.com");
        // Five posts, one more than the four slots, so "++++" shows that the card stops at four.
        for (int i = 0; i < 5; i++) {
            addPost(busy, "Busy " + i, true);
        }
        BeanLogin quiet = login("follow-quiet@example.com");
        addPost(quiet, "Quiet", true);
        // This author posts but is never followed; the item count of 2 below shows such authors
        // are left out.
        addPost(login("follow-stranger@example.com"), "Stranger", true);
        // The id is made a String because the API calls below take string ids.
        String me = "" + login("follow@example.com").getData().getId();
        File wide = writePng("follow-me.png", 30, 20);
        // Uploads the wide picture through the multipart edit call; the response is the updated
        // login.
        BeanLogin withPicture = (BeanLogin) api(c -> c.editProfileWithImage(Util.getRequestBody(me),
                Util.getRequestBody("follow"), Util.getRequestBody("follow@example.com"), Util.getRequestBody(""),
                Util.getRequestBody("Male"), Util.getRequestBody(""), Util.getFilePart("user_img", wide.getPath())));
        // The response replaces the stored login, so the screen reads the uploaded picture from
        // it.
        new CommonSharedPref(RuntimeEnvironment.getApplication()).setLoginData(withPicture);
        api(c -> c.followPeople(me, "" + busy.getData().getId(), "1"));
        api(c -> c.followPeople(me, "" + quiet.getData().getId(), "1"));

        MainActivity activity = start(MainActivity.class);
        ((TabLayout) activity.findViewById(R.id.tlTabs)).getTabAt(2).select();
        ImageView picture = activity.findViewById(R.id.ivIconUser);
        // The placeholder is square; the user's picture is wider than high.
        waitFor(() -> picture.getDrawable() != null
                && picture.getDrawable().getIntrinsicWidth() > picture.getDrawable().getIntrinsicHeight());
        RecyclerView people = activity.findViewById(R.id.peoplerecycleview);
        View busyCard = rowShowing(people, R.id.tvNameofUser, "follow-busy");
        assertEquals("++++", thumbnails(busyCard));
        assertEquals("+---", thumbnails(rowShowing(people, R.id.tvNameofUser, "follow-quiet")));
        // Only the two followed people are listed, not the stranger.
        assertEquals(2, people.getAdapter().getItemCount());

        busyCard.performClick();
        Intent profile = nextStarted(activity);
        assertEquals(OtherUsereProfileDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The card hands its row bean to the profile screen under "MY_PROFILE_TAG"; its followed
        // id must be the busy author's.
        assertEquals(busy.getData().getId(), ((BeanFollowingPeopleList.ResultDataBean)
                profile.getSerializableExtra("MY_PROFILE_TAG")).getFolloweringId());
    }
}

/*
 * Drives the wallet screens against the test server that AppTestBase provides. userWithFollowers
 * signs in a user and has other signed-in users follow them. wallet and subPages reach the Balance
 * page and its inner pager, and refusal turns a server refusal into its message. Each test first
 * builds server-side state through api calls, then opens PayoutActivtiy and checks on-screen text,
 * dialogs and the store's withdrawals and balance. The follower count sets the balance the tests
 * expect: 500.0 with two followers and one like, 200.0 with one follower.
 */
package com.dorroro.chat.lifefeaturesapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiConstant;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.View.Me.OtherProfileDetailActivity;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.PayoutActivtiy;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    /** Signs in a user whom the given number of other users follow over the API. */
    private static BeanLogin userWithFollowers(String name, int followers) {
        // Fans are signed in first and their ids collected, so the user's own login comes after
        // every fan's.
        String[] fans = new String[followers];
        for (int i = 0; i < followers; i++) {
            fans[i] = "" + login(name + "-fan" + i + "@example.com").getData().getId();
        }
        BeanLogin me = login(name + "@example.com");
        for (String fan : fans) {
            // Each call has one fan follow the user: the fan's id comes first and the user's id
            // second, both passed as strings.
            api(c -> c.followPeople(fan, "" + me.getData().getId(), "1"));
        }
        return me;
    }

    /** Opens the wallet; returns its Balance and My Level pages once payOut has answered. */
    private static FragmentPagerAdapter wallet() {
        ViewPager pager = start(PayoutActivtiy.class).findViewById(R.id.viewPager);
        // Waits until the adapter exists and the My Level page at position 1 has built its view,
        // so both pages can be read at once.
        waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null);
        return (FragmentPagerAdapter) pager.getAdapter();
    }

    private static String refusal(Consumer<ApiController> request) {
        // api fails the test with an AssertionError when the server refuses; catching it returns
        // the message, which reads "refused: " followed by the server's reason.
        return assertThrows(AssertionError.class, () -> api(request)).getMessage();
    }

    private static FragmentPagerAdapter subPages(View balance) {
        // The Balance page holds its own ViewPager with the same id, and searching from the page's
        // view finds that inner pager, not the activity's.
        return (FragmentPagerAdapter) ((ViewPager) balance.findViewById(R.id.viewPager)).getAdapter();
    }

    /** Balance page figures and sub-pages, My Level page; a failed withdrawal can be retried; a withdrawal zeroes the balance in the server and on screen. */
    @Test
    public void balanceLevelsAndWithdrawal() throws Exception {
        BeanLogin me = userWithFollowers("wallet", 2);
        int id = me.getData().getId();
        String postId = "" + addPost(me, "Wallet post", false).id;
        // The first follower the store returns likes the post, so the wallet has two followers and
        // one like to count.
        api(c -> c.postLike("" + server.getStore().getFollowers(id).iterator().next(), postId, "1"));

        FragmentPagerAdapter pages = wallet();
        View balance = pages.getItem(0).getView();
        // text joins the three views' texts with "|".
        assertEquals("500.0|7.0|1", text(balance, R.id.tvBalance, R.id.tvDollar, R.id.tvYesterdayDollar));
        // The first sub-page shows its empty message because no withdrawal exists yet.
        assertTrue(shown(subPages(balance).getItem(0).getView().findViewById(R.id.tvEmptyMsg)));
        ((TabLayout) balance.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Selecting the third tab makes the inner pager build its other sub-pages; the wait makes
        // sure both have views before the level list is read.
        waitFor(() -> subPages(balance).getItem(1).getView() != null && subPages(balance).getItem(2).getView() != null);
        RecyclerView levels = pages.getItem(1).getView().findViewById(R.id.recycler_viewup);
        // Exactly two level rows are expected; the checks below find one titled Lv.Starter and one
        // titled Lv.Bronze.
        assertEquals(2, levels.getAdapter().getItemCount());
        rowShowing(levels, R.id.tvLavalone, "Lv.Starter");
        rowShowing(levels, R.id.tvLavalone, "Lv.Bronze");

        View withdraw = balance.findViewById(R.id.btnWithdrawal);
        // With the server unreachable, the withdrawal must fail with the "Server Error" toast and
        // leave the button enabled, so the same click can be retried once the server is back.
        withoutServer(() -> {
            withdraw.performClick();
            waitFor(() -> "Server Error".equals(lastToast()));
        });
        assertTrue(withdraw.isEnabled());
        withdraw.performClick();
        // Waiting for the button to be enabled again, not only for the stored withdrawal, makes
        // sure the screen has handled the answer before its figures are read.
        waitFor(() -> server.getStore().getWithdrawals(id).size() == 1 && withdraw.isEnabled());
        assertEquals(0, server.getStore().balance(id, true), 0);
        assertEquals("0.0|0.0", text(balance, R.id.tvBalance, R.id.tvDollar));
        // A freshly opened wallet must read the zero balance from the server, and its history
        // lists the 500 withdrawal as Pending.
        View reopened = wallet().getItem(0).getView();
        assertEquals("0.0", text(reopened, R.id.tvBalance));
        RecyclerView history = subPages(reopened).getItem(0).getView().findViewById(R.id.recycler_view);
        assertEquals("Pending", text(rowShowing(history, R.id.tvPlus, "+500"), R.id.tvSuccess));
    }

    /** After rotation the re-created wallet opens its pages; with no payout data Withdraw opens the can't-withdraw dialog. */
    @Test
    public void recreatedWalletOpens() {
        userWithFollowers("rotatedwallet", 1);
        ActivityController<PayoutActivtiy> wallet = Robolectric.buildActivity(PayoutActivtiy.class).setup();
        ViewPager pager = wallet.get().findViewById(R.id.viewPager);
        // Same wait as in wallet(), but on a controller kept so that the activity can be
        // recreated.
        waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null);
        wallet.recreate();
        // Idling the main looper runs the re-created activity's posted work before its restored
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the Balance fragment restored at position 0.
        View balance = wallet.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        balance.findViewById(R.id.btnWithdrawal).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).isShown());
    }

    /** Under 500 rupees the withdraw button opens the can't-withdraw dialog and sends nothing. */
    @Test
    public void underFiveHundredShowsDialog() {
        int id = userWithFollowers("smallwallet", 1).getData().getId();
        View balance = wallet().getItem(0).getView();
        assertEquals("200.0", text(balance, R.id.tvBalance));
        balance.findViewById(R.id.btnWithdrawal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Submitting only closes the dialog: the button stays enabled and the store records no
        // withdrawal.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(balance.findViewById(R.id.btnWithdrawal).isEnabled() && server.getStore().getWithdrawals(id).isEmpty());
    }

    /** Unknown user or post ids, empty required fields and a withdrawal above the balance get status "0"; ApiController hands the message on and screens show it. */
    @Test
    public void serverRefusalsReachOnFailure() {
        String me = "" + login("refusals@example.com").getData().getId();
        assertEquals("refused: Unknown user", refusal(c -> c.myPostData("999999")));
        assertEquals("refused: Unknown post", refusal(c -> c.postLike(me, "999999", "1")));
        assertEquals("refused: post_msg is required", refusal(c -> c.postWithoutImage(me, "", "", "")));
        // This user has no followers, so 500.0 is above their balance; the check below confirms
        // nothing was stored.
        assertEquals("refused: The amount is more than your balance", refusal(c -> c.withdrawalAmount(me, "500.0")));
        assertTrue(server.getStore().getWithdrawals(Integer.parseInt(me)).isEmpty());
        // Asked for an unknown user id, the profile screen shows the server's reason as a toast,
        // without the "refused: " prefix.
        start(OtherProfileDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OtherProfileDetailActivity.class)
                .putExtra(ApiConstant.other_user_id, "999999"));
        waitFor(() -> "Unknown user".equals(lastToast()));
    }
}

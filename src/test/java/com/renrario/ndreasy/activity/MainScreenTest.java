/*
 * Signs in through AppTestBase.signIn and checks MainActivity's tabs, its promotions and redeem
 * pages, and its state across a restart and recreation. The page helper finds pager fragments by
 * the "android:switcher:<pager id>:<position>" tag that the support fragment pager adapter gives
 * them. The assertTab helper checks both the pager's current item and the icon alphas that mark
 * the picked tab. The TABS and ICONS arrays are indexed by pager position, and RedeemTest reuses
 * these helpers.
 */
package com.renrario.ndreasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.fragment.main.ExchangeFragment;
import com.renrario.ndreasy.fragment.main.ProfileFragment;
import com.renrario.ndreasy.fragment.main.PromotionFragment;
import com.renrario.ndreasy.fragment.main.RedeemPointFragment;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.view.NonSwipeableViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class MainScreenTest extends AppTestBase {
    /**
     * Ordered as the pager is: 0 promotions, 1 redeem, 2 exchange, 3 profile, matching the
     * fragment classes the first test expects.
     */
    static final int[] TABS = {R.id.btn_promotion, R.id.btn_redeem, R.id.btn_exchange, R.id.btn_profile};
    static final int[] ICONS = {R.id.iv_promotion, R.id.iv_redeem, R.id.iv_exchange, R.id.iv_profile};

    /** The pager's fragment at this position. */
    static Fragment page(MainActivity main, int position) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.nsViewPager + ":" + position);
    }

    static void assertTab(MainActivity main, int position) {
        assertEquals(position, ((NonSwipeableViewPager) main.findViewById(R.id.nsViewPager)).getCurrentItem());
        for (int i = 0; i < ICONS.length; i++)
            assertEquals(i == position ? 1f : 0.5f, main.findViewById(ICONS[i]).getAlpha(), 0f);
    }

    @Test
    public void mainScreenFetchesBalanceSendsTokenAndSwitchesTabs() throws Exception {
        MainActivity main = signIn("token-somchai");
        JsonObject member = server.memberBy("registermobileno", "0812345678");
        // The notification token reaches the server after sign-in, off the main thread, so the
        // test waits until the member record gains the field.
        await(() -> member.has("notitoken"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), member.get("notitoken").getAsString());

        Class<?>[] pages = {PromotionFragment.class, RedeemPointFragment.class, ExchangeFragment.class, ProfileFragment.class};
        String[] titles = {"Promotions", "Points", "Exchange", "Profile"};
        // Starts at 1, so the last click goes back to 0 and proves the pager can return to the
        // page it opened on.
        for (int position : new int[]{1, 2, 3, 0}) {
            click(main.findViewById(TABS[position]));
            assertTab(main, position);
            assertTrue(pages[position].isInstance(page(main, position)));
            // Only the page's own title shows on its bar, not the activity label.
            assertEquals(Collections.singletonList(titles[position]), toolbarTitles(page(main, position).getView()));
        }

        // One back press only shows the exit toast, and the activity stays open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The balance changed elsewhere: opening the main screen again fetches it.
        member.addProperty("ndpoint", 720);
        // Only the server's record changed, so this new MainActivity must fetch the balance before
        // UserManager reports 720 instead of the 500 the session began with.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> UserManager.getInstance().getNdPoint() == 720);

        // Turning the device recreates the main screen, and the app goes on.
        MainActivity turned = recreate(again);
        // Recreation yields a new instance, and its first page must again be PromotionFragment
        // after the configuration change.
        assertNotSame(again, turned);
        assertTrue(page(turned, 0) instanceof PromotionFragment);
    }

    @Test
    public void promotionsPageShowsNewsImages() throws Exception {
        // The promotions page adds one image view per news item, and the server data holds two.
        LinearLayout news = page(signIn("token-somchai"), 0).getView().findViewById(R.id.layout_news);
        assertEquals(2, news.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView image = (ImageView) news.getChildAt(i);
            // Each image loads on its own, so each one is awaited rather than checked at once.
            await(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void redeemPageShowsBalanceAndItsExchangeButtonOpensExchangeTab() throws Exception {
        MainActivity main = signIn("token-somchai");
        View redeem = page(main, 1).getView();
        // 500 is the signed-in member's balance in the server data.
        assertEquals("500", ((TextView) redeem.findViewById(R.id.tv_user_point)).getText().toString());
        // The note comes from the server's metadata, so the expected value is read from that same
        // data.
        assertEquals(server.data.getAsJsonObject("metadata").get("redeemnote").getAsString(),
                ((TextView) redeem.findViewById(R.id.tv_redeem_note)).getText().toString());
        await(() -> ((ImageView) redeem.findViewById(R.id.iv_point_page)).getDrawable() != null);

        // Selects the redeem tab first, so that tapping its exchange button moves the pager to
        // position 2 with no dialog.
        click(main.findViewById(R.id.btn_redeem));
        click(redeem.findViewById(R.id.btn_to_exchange));
        assertTab(main, 2);
        assertNull(dialog());
    }
}

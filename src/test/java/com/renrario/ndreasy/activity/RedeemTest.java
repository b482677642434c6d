/*
 * Drives the two activities reached from the redeem page. RedeemActivity sends a coupon code and
 * shows the new balance, and RewardListActivity lists the reward ladders and returns RESULT_OK to
 * open the exchange tab. Each test signs in, taps a button on the pager page at position 1, and
 * starts the intent that MainActivity recorded, using the page and assertTab helpers from
 * MainScreenTest.
 */
package com.renrario.ndreasy.activity;

import static com.renrario.ndreasy.activity.MainScreenTest.assertTab;
import static com.renrario.ndreasy.activity.MainScreenTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.UserManager;

import org.junit.Test;

public class RedeemTest extends AppTestBase {

    @Test
    public void validCouponAddsItsPointsOnceAndShowsNewBalance() throws Exception {
        MainActivity main = signIn("token-somchai");
        View redeemPage = page(main, 1).getView();
        click(redeemPage.findViewById(R.id.btn_redeem_code));
        RedeemActivity redeem = next(main, RedeemActivity.class);
        View save = redeem.findViewById(R.id.btn_save);
        EditText coupon = redeem.findViewById(R.id.et_coupon);
        // Save stays disabled while the code field is empty or holds only blanks.
        assertFalse(save.isEnabled());
        coupon.setText("   ");
        assertFalse(save.isEnabled());

        coupon.setText("abcd1234ef");
        assertTrue(save.isEnabled());
        click(save);
        // The coupon is worth 150, so the 500 balance becomes 650 both on screen and in the
        // server's record.
        assertEquals("You got 150 points", awaitDialogAndOk());
        assertEquals("650", text(redeem.getWindow().getDecorView(), R.id.tv_user_point));
        // A success clears the field, which disables save again.
        assertEquals("", coupon.getText().toString());
        assertFalse(save.isEnabled());
        assertEquals(650, server.memberBy("registermobileno", "0812345678").get("ndpoint").getAsInt());

        // The same code in upper case counts as already used, and the balance in UserManager stays
        // at 650.
        coupon.setText("ABCD1234EF");
        click(save);
        assertEquals("The coupon code ABCD1234EF has already been used", awaitDialogAndOk());
        assertEquals(650, UserManager.getInstance().getNdPoint());

        click(redeem.findViewById(R.id.btn_back));
        assertTrue(redeem.isFinishing());
        // Pauses and resumes MainActivity by hand, as returning to it would, so the redeem page
        // shows the new balance on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertEquals("650", text(redeemPage, R.id.tv_user_point));
    }

    @Test
    public void rewardListShowsAllLaddersAndItsExchangeButtonOpensExchangeTab() throws Exception {
        MainActivity main = signIn("token-somchai");
        click(page(main, 1).getView().findViewById(R.id.btn_reward_list));
        RewardListActivity list = next(main, RewardListActivity.class);
        assertEquals("500", text(list.getWindow().getDecorView(), R.id.tv_point));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list shows every ladder, including those above the 500 balance, and its third row is
        // 1,000 points with grouping.
        assertEquals(3, rows.getChildCount());
        assertEquals("100 points", text(rows.getChildAt(0), R.id.tv_point));
        assertEquals("50 Baht", text(rows.getChildAt(0), R.id.tv_reward));
        assertEquals("1,000 points", text(rows.getChildAt(2), R.id.tv_point));
        assertEquals("800 Baht", text(rows.getChildAt(2), R.id.tv_reward));

        click(list.findViewById(R.id.btn_exchange));
        assertTrue(list.isFinishing());
        // The exchange button finishes the list with RESULT_OK. receiveResult passes that result
        // to MainActivity, which then switches to the exchange tab.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(main).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertTab(main, 2);
    }
}

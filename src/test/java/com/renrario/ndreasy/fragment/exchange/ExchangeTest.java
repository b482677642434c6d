/*
 * Tests the exchange tab of MainActivity and the ExchangeActivity it opens, from listing the
 * ladders the balance can pay for, through the SMS code step, to the result screens. The
 * exchangeTab, pick and exchange helpers walk the user's path: open the tab, tap a ladder row, tap
 * an exchange button, and start the activity MainActivity recorded. Inside ExchangeActivity each
 * step is a fragment found by tag, and screen waits until that fragment is resumed before reading
 * its view. The server keeps the last SMS code it issued in lastCode and appends each exchange to
 * its "exchanges" array, which the tests read back.
 */
package com.renrario.ndreasy.fragment.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.EditProfileActivity;
import com.renrario.ndreasy.activity.ExchangeActivity;
import com.renrario.ndreasy.activity.MainActivity;
import com.renrario.ndreasy.fragment.main.ExchangeFragment;
import com.renrario.ndreasy.util.DateHelper;

import org.junit.Test;

import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class ExchangeTest extends AppTestBase {
    /**
     * The alert text shown both when the app finds the balance too low and after the server
     * refuses a ladder.
     */
    private static final String NOT_ENOUGH = "You do not have enough points for this reward yet.";

    /** Opens the exchange tab of MainActivity and returns its view. */
    private static View exchangeTab(MainActivity main) {
        // The fragment is looked up by class among all of MainActivity's fragments, and the method
        // throws if none matches.
        click(main.findViewById(R.id.btn_exchange));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof ExchangeFragment)
                return fragment.getView();
        throw new AssertionError("no exchange tab");
    }

    /** Taps the ladder of this row and then an exchange button. */
    private static void pick(View tab, int row, int button) throws InterruptedException {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Rows bind only after the list's data arrives, so the row index must exist before it is
        // tapped.
        await(() -> list.getChildCount() > row);
        click(list.getChildAt(row));
        click(tab.findViewById(button));
    }

    /** As pick, then opens the ExchangeActivity that the tab starts. */
    private static ExchangeActivity exchange(MainActivity main, View tab, int row, int button) throws InterruptedException {
        pick(tab, row, button);
        // The test waits until an intent is recorded. Peeking leaves that intent in place for next
        // to take and check.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, ExchangeActivity.class);
    }

    /** The view of the fragment of this tag once it is resumed. */
    private static View screen(ExchangeActivity activity, String tag) throws InterruptedException {
        await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // A tag match alone is not enough, because a fragment just added may not have its view
            // yet, so the check waits for it to be resumed.
            return fragment != null && fragment.isResumed();
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Types the code of the SMS, which the app does not fill in, and confirms it, returning the result screen. */
    private View confirm(ExchangeActivity activity, String resultTag) throws InterruptedException {
        EditText code = screen(activity, "mobile_pass").findViewById(R.id.et_mobile_sms);
        // The field starts empty, which shows the app does not fill the code in.
        assertEquals("", code.getText().toString());
        // lastCode holds the code the server issued for the request just made.
        code.setText(server.lastCode);
        click(screen(activity, "mobile_pass").findViewById(R.id.btn_confirm));
        return screen(activity, resultTag);
    }

    /** Taps a box, which has no click listener for click() to see. */
    private static void tick(View root, int id) {
        // performClick is called directly because click() asserts that performClick returns true,
        // which requires a click listener.
        root.findViewById(id).performClick();
        idle();
    }

    private JsonObject member(String phone) {
        return server.memberBy("registermobileno", phone);
    }

    private JsonObject lastExchange() {
        // The last entry in the server's exchanges array is the one the latest confirm created.
        return server.data.getAsJsonArray("exchanges").get(server.data.getAsJsonArray("exchanges").size() - 1).getAsJsonObject();
    }

    @Test
    public void exchangeTabListsAffordableLaddersAndPickShowsButtons() throws Exception {
        MainActivity main = signIn("token-somchai");
        // Work sent to the io threads waits, so a list filled there would reach the adapter empty.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        View tab = exchangeTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // With a 500 balance, only the 100 and 300 ladders fit, and the 1,000 ladder is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        await(() -> list.getChildCount() == 2);
        assertEquals("100 points", text(list.getChildAt(0), R.id.tv_point));
        assertEquals("50 Baht", text(list.getChildAt(0), R.id.tv_reward));
        assertEquals("300 points", text(list.getChildAt(1), R.id.tv_point));
        // The reward buttons stay hidden until a row is picked.
        assertEquals(View.GONE, tab.findViewById(R.id.layout_reward).getVisibility());

        click(list.getChildAt(1));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_reward).getVisibility());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        // Picking another row moves the selection, so only one row is selected at a time.
        click(list.getChildAt(0));
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    @Test
    public void tooFewPointsAlertOpensRedeemTab() throws Exception {
        // This member can afford no ladder, so the tab shows an empty list together with the
        // alert.
        MainActivity main = signIn("token-new");
        View tab = exchangeTab(main);
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The alert's OK button reads as the redeem button, and tapping it moves the pager to
        // position 1.
        assertEquals(main.getString(R.string.btn_redeem), dialogText(R.id.btn_ok));
        assertEquals(NOT_ENOUGH, awaitDialogAndOk());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.nsViewPager)).getCurrentItem());
    }

    @Test
    public void serverRefusesLadderAboveItsBalance() throws Exception {
        MainActivity main = signIn("token-somchai");
        View tab = exchangeTab(main);
        await(() -> ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildCount() == 2);
        // Points spent elsewhere since the app read its balance.
        member("0812345678").addProperty("ndpoint", 200);
        pick(tab, 1, R.id.btn_mobile_topup);
        assertEquals(NOT_ENOUGH, awaitDialogAndOk());
        // No ExchangeActivity is started after the refusal.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void promptPayExchangeDeductsPointsAndRefreshesTab() throws Exception {
        MainActivity main = signIn("token-somchai");
        View tab = exchangeTab(main);
        // Row 1 is the 300-point ladder worth 200 Baht.
        ExchangeActivity exchange = exchange(main, tab, 1, R.id.btn_prompay);
        View form = screen(exchange, "promtpay");
        assertEquals("Somchai Jaidee", text(form, R.id.tv_user_name));
        assertEquals("0812345678", text(form, R.id.tv_user_phone));
        assertEquals("1101700203450", text(form, R.id.tv_user_id));
        assertEquals("500 points", text(form, R.id.tv_user_point));
        assertEquals("300 points", text(form, R.id.tv_used_point));
        assertEquals("200 Baht", text(form, R.id.tv_reward));

        // Request sends an SMS code, and the code fragment follows.
        click(form.findViewById(R.id.btn_request));
        View code = screen(exchange, "mobile_pass");
        EditText sms = code.findViewById(R.id.et_mobile_sms);
        assertEquals("", sms.getText().toString());
        // A wrong code is refused, and the server balance stays at 500.
        sms.setText("12345");
        click(code.findViewById(R.id.btn_confirm));
        assertEquals("The OTP is not correct", awaitDialogAndOk());
        assertEquals(500, member("0812345678").get("ndpoint").getAsInt());

        // The right code completes the exchange, taking 300 points and leaving 200.
        sms.setText(server.lastCode);
        click(code.findViewById(R.id.btn_confirm));
        View result = screen(exchange, "prompay_result");
        assertEquals(Collections.singletonList("PromptPay transfer sent"), toolbarTitles(result));
        assertEquals("200 Baht", text(result, R.id.tv_reward));
        assertEquals("200 points", text(result, R.id.tv_user_point));
        // The result's date is today's date as DateHelper formats it.
        assertEquals(DateHelper.getNowDate(), text(result, R.id.tv_date));
        assertEquals(200, member("0812345678").get("ndpoint").getAsInt());
        assertEquals("promptpay", lastExchange().get("type").getAsString());
        assertEquals("2", lastExchange().get("rwid").getAsString());

        click(result.findViewById(R.id.btn_ok));
        assertTrue(exchange.isFinishing());
        // Pausing and resuming MainActivity makes the tab reload. The balance of 200 now fits only
        // the 100 ladder, and the earlier pick is cleared.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        idle();
        assertEquals("200", text(tab, R.id.tv_user_point));
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_reward).getVisibility());
    }

    @Test
    public void promptPayWithIncompleteProfileOpensProfileEditor() throws Exception {
        // Gives this member enough points for row 0 while their profile stays incomplete.
        member("0898765432").addProperty("ndpoint", 500);
        MainActivity main = signIn("token-new");
        ExchangeActivity exchange = exchange(main, exchangeTab(main), 0, R.id.btn_prompay);
        View form = screen(exchange, "promtpay");
        // Missing profile fields show the no_data text.
        assertEquals(main.getString(R.string.no_data), text(form, R.id.tv_user_name));

        click(form.findViewById(R.id.btn_request));
        // The alert's OK opens EditProfileActivity with the extra "page" set to 1, and no SMS code
        // is ever sent.
        assertEquals(main.getString(R.string.btn_profile), dialogText(R.id.btn_ok));
        assertEquals(main.getString(R.string.exchange_need_profile), awaitDialogAndOk());
        Intent editor = shadowOf(exchange).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("page", 0));
        assertNull(server.lastCode);
    }

    @Test
    public void mobileTopUpToOwnNumberNeedsAnOperator() throws Exception {
        MainActivity main = signIn("token-somchai");
        ExchangeActivity exchange = exchange(main, exchangeTab(main), 0, R.id.btn_mobile_topup);
        View form = screen(exchange, "mobile_topup");
        // Choosing the own number with no operator box ticked is refused before any code is sent.
        click(form.findViewById(R.id.layout_old_number));
        click(form.findViewById(R.id.btn_request));
        assertEquals(main.getString(R.string.register_new_email), awaitDialogAndOk());
        assertNull(server.lastCode);

        tick(form, R.id.checkbox_dtac);
        click(form.findViewById(R.id.btn_request));
        // Row 0 is 100 points for 50 Baht, so the balance drops from 500 to 400.
        View result = confirm(exchange, "mobile_result");
        assertEquals("0812345678", text(result, R.id.tv_mobile_number));
        assertEquals(Collections.singletonList("Top-up sent"), toolbarTitles(result));
        assertEquals("DTAC", text(result, R.id.tv_operator));
        assertEquals("50 Baht", text(result, R.id.tv_reward));
        assertEquals("400 points", text(result, R.id.tv_user_point));
        assertEquals(400, member("0812345678").get("ndpoint").getAsInt());
        assertEquals("0812345678", lastExchange().get("mobilenumber").getAsString());
        assertEquals("2", lastExchange().get("operator").getAsString());

        // Leaving before the code is sent is no fault.
        exchange = exchange(main, exchangeTab(main), 0, R.id.btn_mobile_topup);
        form = screen(exchange, "mobile_topup");
        click(form.findViewById(R.id.layout_old_number));
        tick(form, R.id.checkbox_dtac);
        // Cleared so that the next assert proves this request issued a new code.
        server.lastCode = null;
        // The code is still sent after the user leaves, and no code fragment is added to the
        // finished activity.
        clickAndGoBack(exchange, form.findViewById(R.id.btn_request));
        assertNotNull(server.lastCode);
        assertNull(exchange.getSupportFragmentManager().findFragmentByTag("mobile_pass"));
    }

    @Test
    public void mobileTopUpToAnotherNumber() throws Exception {
        MainActivity main = signIn("token-somchai");
        ExchangeActivity exchange = exchange(main, exchangeTab(main), 1, R.id.btn_mobile_topup);
        // Opens the new-number entry and backs out without saving.
        click(screen(exchange, "mobile_topup").findViewById(R.id.layout_new_number));
        // Back without saving goes back to the own number.
        click(screen(exchange, "new_number").findViewById(R.id.btn_back));
        View form = screen(exchange, "mobile_topup");
        assertTrue(((CheckBox) form.findViewById(R.id.checkbox_old_number)).isChecked());
        assertFalse(((CheckBox) form.findViewById(R.id.checkbox_new_number)).isChecked());

        click(form.findViewById(R.id.layout_new_number));
        View entry = screen(exchange, "new_number");
        EditText number = entry.findViewById(R.id.et_mobile_number);
        // Nine digits keep save disabled, and ten enable it.
        number.setText("089999999");
        assertFalse(entry.findViewById(R.id.btn_save).isEnabled());
        number.setText("0899999999");
        click(entry.findViewById(R.id.btn_save));
        form = screen(exchange, "mobile_topup");
        assertEquals("0899999999", text(form, R.id.tv_new_number));
        assertTrue(((CheckBox) form.findViewById(R.id.checkbox_new_number)).isChecked());

        tick(form, R.id.checkbox_true);
        click(form.findViewById(R.id.btn_request));
        View result = confirm(exchange, "mobile_result");
        assertEquals("0899999999", text(result, R.id.tv_mobile_number));
        assertEquals(main.getString(R.string.band_true), text(result, R.id.tv_operator));
        // Row 1 again: 300 points for 200 Baht, so the balance drops from 500 to 200, and the
        // server records the entered number.
        assertEquals("200 Baht", text(result, R.id.tv_reward));
        assertEquals(200, member("0812345678").get("ndpoint").getAsInt());
        assertEquals("0899999999", lastExchange().get("mobilenumber").getAsString());
        assertEquals("3", lastExchange().get("operator").getAsString());
    }
}

/*
 * Drives the profile tab of MainActivity, and the EditProfileActivity screens it opens, through
 * Robolectric against the test server that AppTestBase holds in server. Each test signs in with a
 * login token through openProfileTab and taps a row to start the edit screen with a tagged form
 * fragment. It fills that form, then returnFrom hands the result back so that both the server's
 * member record and the tab's text can be checked. openProfileTab sets the fields main and
 * profile, which every other instance helper reads, so it must run first in each test.
 */
package com.renrario.ndreasy.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.EditProfileActivity;
import com.renrario.ndreasy.activity.MainActivity;
import com.renrario.ndreasy.fragment.main.ProfileFragment;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class ProfileTest extends AppTestBase {
    /**
     * Set by openProfileTab; edit starts its activities from it and returnFrom delivers their
     * results to it.
     */
    private MainActivity main;
    /**
     * Root view of the ProfileFragment; after returnFrom the tests read new values from this same
     * view, so they rely on the tab refreshing its views in place rather than replacing them.
     */
    private View profile;

    /** Signs the member in and opens the profile tab. */
    private void openProfileTab(String loginToken) throws InterruptedException {
        main = signIn(loginToken);
        click(main.findViewById(R.id.btn_profile));
        // The fragment is found by type, not by tag; if several ProfileFragments are present, the
        // last one in the list supplies the view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof ProfileFragment)
                profile = fragment.getView();
        // Stops the test here if the tab tap did not add a ProfileFragment, instead of failing
        // later on a null view.
        assertNotNull(profile);
    }

    /** Taps a row of the profile tab and returns the edit screen it starts, showing the fragment of the tag. */
    private EditProfileActivity edit(int rowId, String tag) {
        click(profile.findViewById(rowId));
        EditProfileActivity edit = next(main, EditProfileActivity.class);
        // The tag says which form the edit screen shows; the tests use "edit_profile",
        // "edit_email", "register_email", "edit_pass" and "edit_mobile".
        assertNotNull(edit.getSupportFragmentManager().findFragmentByTag(tag));
        return edit;
    }

    /** Waits for the edit screen to close and hands its result to the profile tab. */
    private void returnFrom(EditProfileActivity edit) throws InterruptedException {
        // The edit screen finishes only after its server call answers, so waiting on isFinishing
        // ensures its result code and intent are already set.
        await(edit::isFinishing);
        // Robolectric does not pass results between activities by itself, so the edit screen's
        // result is delivered to main by hand, with its starting intent standing for the request.
        shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Runs the main looper so that whatever the result triggers, such as the tab refreshing,
        // completes before the asserts.
        idle();
    }

    /**
     * Sets text without moving focus, so listeners that run when a field is left are not
     * triggered, unlike in typeInPicker.
     */
    private static void type(EditProfileActivity edit, int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    /** The server's record of the signed-in member (session restore renews the login token). */
    private JsonObject member() {
        // The member is looked up by the current token rather than a fixed one;
        // changeMobileWithOtp shows that the token can change.
        return server.memberBy("login_token", UserManager.getInstance().getLoginToken());
    }

    /** Picks an entry of the list dialog on screen. */
    private static void pickFromList(int position) {
        // The cast holds only for list dialogs, such as the title and province pickers.
        RecyclerView list = ((MaterialDialog) dialog()).getRecyclerView();
        // Positions are zero-based, so 1 picks the second entry; in
        // editProfileSavesOnServerAndShowsInTab that yields title id "2" and province id "2".
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static PopupWindow popup() {
        // The birthday field opens its picker in a PopupWindow, and this returns the most recent
        // popup the application showed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types a value into a picker's own text field, as a user can, and leaves the field. */
    private static void typeInPicker(NumberPicker picker, int value) {
        // Finds the NumberPicker's inner EditText, the part that accepts typed input.
        for (int i = 0; i < picker.getChildCount(); i++)
            if (picker.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) picker.getChildAt(i);
                // Focus has to be taken first so that clearing it afterwards counts as leaving the
                // field. This path runs the picker's value-change handling, which a plain setValue
                // call does not trigger.
                assertTrue(input.requestFocus());
                input.setText(String.valueOf(value));
                input.clearFocus();
            }
    }

    @Test
    public void profileTabShowsMemberAndOpensChangeEmail() throws Exception {
        // This member has every field filled, including an email, so the tab shows the
        // change-email variant.
        openProfileTab("token-somchai");
        assertEquals("Mr. Somchai", text(profile, R.id.tv_user_name));
        assertEquals("Jaidee", text(profile, R.id.tv_user_surname));
        assertEquals("07/03/2528", text(profile, R.id.tv_user_birthday));
        assertEquals("1101700203450", text(profile, R.id.tv_user_id));
        assertEquals("Bangkok", text(profile, R.id.tv_user_province));
        assertEquals("0812345678", text(profile, R.id.tv_user_phone));
        // For a member with an email, the tab shows a fixed string rather than the address; the
        // address itself appears only on the edit screen.
        assertEquals(main.getString(R.string.have_data_email), text(profile, R.id.tv_user_email));
        assertEquals(main.getString(R.string.profile_change_email), text(profile, R.id.tv_type_email));
        // The password row is shown only when the member has an email;
        // registerEmailThenProfileShowsIt checks the GONE case.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_profile_pass).getVisibility());

        EditProfileActivity edit = edit(R.id.btn_profile_email, "edit_email");
        assertEquals("somchai@example.com", text(edit.findViewById(R.id.contentContainer), R.id.tv_user_email));
    }

    @Test
    public void editProfileSavesOnServerAndShowsInTab() throws Exception {
        // This member starts with empty fields, so every field is filled in here.
        openProfileTab("token-new");
        EditProfileActivity edit = edit(R.id.layout_edit_profile, "edit_profile");
        // Unchecked for this unsubscribed member; birthdayPickerDaysFollowGregorianYear checks the
        // subscribed case.
        assertFalse(((CheckBox) edit.findViewById(R.id.checkbox_mail)).isChecked());
        click(edit.findViewById(R.id.et_user_title));
        pickFromList(1);
        type(edit, R.id.et_user_name, "Somsri");
        type(edit, R.id.et_user_surname, "Rakdee");
        click(edit.findViewById(R.id.et_user_birthday));
        // The popup holds the year, month and day pickers; setValue is enough here because day 15
        // exists in any month.
        View picker = popup().getContentView();
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(2540);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(6);
        ((NumberPicker) picker.findViewById(R.id.picker_day)).setValue(15);
        click(picker.findViewById(R.id.btn_confirm));
        assertFalse(popup().isShowing());
        // The field shows day/month/year using the picker's year, which is 543 above the Gregorian
        // year sent to the server (2540 − 543 = 1997).
        assertEquals("15/06/2540", text(edit.findViewById(R.id.contentContainer), R.id.et_user_birthday));
        type(edit, R.id.et_user_id, "1111111111118");
        type(edit, R.id.et_user_address, "1 Main Road");
        click(edit.findViewById(R.id.et_user_province));
        pickFromList(1);
        type(edit, R.id.et_user_post, "50200");

        // A citizen id whose check digit is wrong is refused before anything is sent.
        click(edit.findViewById(R.id.btn_confirm));
        assertEquals(edit.getString(R.string.profile_id_problem), awaitDialogAndOk());
        // The first name is still empty on the server, which shows nothing was saved.
        assertEquals("", member().get("firstname").getAsString());

        type(edit, R.id.et_user_id, "1111111111119");
        click(edit.findViewById(R.id.btn_confirm));
        returnFrom(edit);
        JsonObject member = member();
        assertEquals("2", member.get("titleid").getAsString());
        // The server gets yyyy-MM-dd in the Gregorian year, 2540 − 543 = 1997, while the screen
        // keeps dd/MM/2540.
        assertEquals("1997-06-15", member.get("dateofbirth").getAsString());
        assertEquals("2", member.get("provinceid").getAsString());
        assertEquals("1111111111119", member.get("citizenid").getAsString());
        // The mobile number is not on this form and stays as the server had it.
        assertEquals("0898765432", member.get("registermobileno").getAsString());
        // The title picked at position 1 appears in front of the first name in the tab.
        assertEquals("Mrs. Somsri", text(profile, R.id.tv_user_name));
        assertEquals("15/06/2540", text(profile, R.id.tv_user_birthday));
        assertEquals("Chiang Mai", text(profile, R.id.tv_user_province));
        assertEquals("50200", text(profile, R.id.tv_user_postCode));
    }

    @Test
    public void birthdayPickerDaysFollowGregorianYear() throws Exception {
        // 2547 is the Gregorian 2004, a leap year; 2546 (2003) is not.
        server.memberBy("login_token", "token-somchai").addProperty("dateofbirth", "2004-02-29");
        openProfileTab("token-somchai");
        EditProfileActivity edit = edit(R.id.layout_edit_profile, "edit_profile");
        // The member is subscribed ("Yes").
        assertTrue(((CheckBox) edit.findViewById(R.id.checkbox_mail)).isChecked());
        click(edit.findViewById(R.id.et_user_birthday));
        View picker = popup().getContentView();
        NumberPicker day = picker.findViewById(R.id.picker_day);
        // The day picker's range follows the loaded date: 29 days in February 2004.
        assertEquals(29, day.getMaxValue());
        assertEquals(29, day.getValue());

        // The year is typed so that the change handling recomputes the day range: February 2003
        // has 28 days, and the selected day 29 is pulled down to 28.
        typeInPicker(picker.findViewById(R.id.picker_year), 2546);
        assertEquals(28, day.getMaxValue());
        click(picker.findViewById(R.id.btn_confirm));
        // The field shows 28/02/2546, which is later sent as 2003-02-28 (2546 − 543).
        assertEquals("28/02/2546", text(edit.findViewById(R.id.contentContainer), R.id.et_user_birthday));

        // Cancel leaves the field as it was.
        click(edit.findViewById(R.id.et_user_birthday));
        // The month is changed to 3 and then cancelled, so the new month must not reach the field.
        typeInPicker(popup().getContentView().findViewById(R.id.picker_month), 3);
        click(popup().getContentView().findViewById(R.id.btn_cancel));
        assertEquals("28/02/2546", text(edit.findViewById(R.id.contentContainer), R.id.et_user_birthday));

        // Saving sends the stored title, province and subscription, which were not picked again.
        click(edit.findViewById(R.id.btn_confirm));
        returnFrom(edit);
        // lastForms is keyed by request name and holds the fields of the last such request.
        Map<String, String> form = server.lastForms.get("edit_profile");
        assertEquals("1", form.get("title"));
        assertEquals("1", form.get("province"));
        assertEquals("Yes", form.get("subscribed"));
        assertEquals("2003-02-28", form.get("dateofbirth"));

        // Leaving before the answer comes is no fault, and the saved profile is taken in.
        edit = edit(R.id.layout_edit_profile, "edit_profile");
        type(edit, R.id.et_user_name, "Somsak");
        clickAndGoBack(edit, edit.findViewById(R.id.btn_confirm));
        assertEquals("Somsak", member().get("firstname").getAsString());
        // UserManager takes in the saved name even though the edit screen was left before the
        // answer.
        assertEquals("Somsak", UserManager.getInstance().getFirstName());
    }

    @Test
    public void registerEmailThenProfileShowsIt() throws Exception {
        openProfileTab("token-new");
        // With no name stored, the tab shows the no_data string.
        assertEquals(main.getString(R.string.no_data), text(profile, R.id.tv_user_name));
        assertEquals(main.getString(R.string.no_data_email), text(profile, R.id.tv_user_email));
        // With no email there is no password row; registering one makes it VISIBLE later in this
        // test.
        assertEquals(View.GONE, profile.findViewById(R.id.btn_profile_pass).getVisibility());

        EditProfileActivity edit = edit(R.id.btn_profile_email, "register_email");
        type(edit, R.id.et_email, "somchai@example.com");
        type(edit, R.id.et_pass, "newpass1");
        // The counter shows the typed length over the maximum: "newpass1" has 8 characters.
        assertEquals("8/20", text(edit.findViewById(R.id.contentContainer), R.id.pass_count));
        type(edit, R.id.et_pass_2, "newpass2");
        click(edit.findViewById(R.id.btn_confirm));
        // The two password fields differ, so the register_new_pass_invalid message is shown.
        assertEquals(edit.getString(R.string.register_new_pass_invalid), awaitDialogAndOk());

        type(edit, R.id.et_pass_2, "newpass1");
        click(edit.findViewById(R.id.btn_confirm));
        // The server's message is shown as it comes; that address already belongs to another
        // member.
        assertEquals("The email somchai@example.com is already registered", awaitDialogAndOk());

        type(edit, R.id.et_email, "new@example.com");
        click(edit.findViewById(R.id.btn_confirm));
        // A free address leads to the completion fragment; idle lets its views get filled in
        // before they are read.
        await(() -> edit.getSupportFragmentManager().findFragmentByTag("email_complete") != null);
        idle();
        assertEquals("new@example.com", text(edit.findViewById(R.id.contentContainer), R.id.tv_email));
        click(edit.findViewById(R.id.btn_ok));
        returnFrom(edit);
        assertEquals(main.getString(R.string.have_data_email), text(profile, R.id.tv_user_email));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_profile_pass).getVisibility());
        // The email and password now pass the email login's check.
        assertEquals("success", HttpManager.getInstance().getService()
                .checkEmailAndPassword("login_check_email_password", "new@example.com", "newpass1").execute().body().getStatus());
    }

    @Test
    public void changeEmailAndPasswordCheckCurrentPassword() throws Exception {
        openProfileTab("token-somchai");
        EditProfileActivity edit = edit(R.id.btn_profile_email, "edit_email");
        type(edit, R.id.et_email, "chai@example.com");
        // On this form, the field et_new_pass holds the current password, which the server checks
        // together with the new email.
        type(edit, R.id.et_new_pass, "wrongpass");
        click(edit.findViewById(R.id.btn_confirm));
        assertEquals("The email or password is not correct", awaitDialogAndOk());
        type(edit, R.id.et_new_pass, "secret123");
        click(edit.findViewById(R.id.btn_confirm));
        // The success dialog's text is not checked, only dismissed.
        awaitDialogAndOk();
        returnFrom(edit);
        assertEquals("chai@example.com", member().get("email").getAsString());
        // Both the server record and the local UserManager carry the new email.
        assertEquals("chai@example.com", UserManager.getInstance().getEmail());

        edit = edit(R.id.btn_profile_pass, "edit_pass");
        type(edit, R.id.et_old_pass, "wrongpass");
        type(edit, R.id.et_new_pass, "newsecret1");
        type(edit, R.id.et_new_pass_2, "newsecret1");
        click(edit.findViewById(R.id.btn_confirm));
        assertEquals("The current password is not correct", awaitDialogAndOk());
        type(edit, R.id.et_old_pass, "secret123");
        click(edit.findViewById(R.id.btn_confirm));
        awaitDialogAndOk();
        // Only finishing is awaited, since the tab's text is not checked after a password change.
        await(edit::isFinishing);
        assertEquals("newsecret1", member().get("password").getAsString());
    }

    @Test
    public void changeMobileWithOtp() throws Exception {
        openProfileTab("token-somchai");
        EditProfileActivity edit = edit(R.id.layout_edit_phone, "edit_mobile");
        // A number that another member has is refused.
        type(edit, R.id.et_mobile_number, "0898765432");
        click(edit.findViewById(R.id.btn_confirm));
        // The server refuses a number that belongs to another member and shows its own message.
        assertEquals("The mobile number 0898765432 is already registered", awaitDialogAndOk());
        // So is one that passes the app's length check without being 10 digits.
        type(edit, R.id.et_mobile_number, "081-234-56");
        click(edit.findViewById(R.id.btn_confirm));
        assertEquals("The mobile number must have 10 digits", awaitDialogAndOk());

        type(edit, R.id.et_mobile_number, "0861112222");
        click(edit.findViewById(R.id.btn_confirm));
        await(() -> edit.getSupportFragmentManager().findFragmentByTag("mobile_pass") != null);
        idle();
        // The code is typed from the SMS; the app keeps none that the answer carries.
        EditText code = edit.findViewById(R.id.et_mobile_sms);
        // The code field starts empty; the test reads the server's generated code from
        // server.lastCode, as a user would read the SMS.
        assertEquals("", code.getText().toString());
        code.setText(server.lastCode);
        click(edit.findViewById(R.id.btn_confirm));
        awaitDialogAndOk();
        returnFrom(edit);
        JsonObject member = server.memberBy("registermobileno", "0861112222");
        assertEquals("Somchai", member.get("firstname").getAsString());
        // Changing the number issues a new login token, and UserManager stores it.
        assertNotEquals("token-somchai", member.get("login_token").getAsString());
        assertEquals(member.get("login_token").getAsString(), UserManager.getInstance().getLoginToken());
        assertEquals("0861112222", text(profile, R.id.tv_user_phone));
    }
}

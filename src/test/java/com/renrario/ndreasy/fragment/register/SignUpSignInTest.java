/*
 * Walks the sign-up and sign-in flows from StartActivity, through RegisterActivity's tagged
 * fragments, to MainActivity, against the test server from AppTestBase. Every test begins with
 * open, which accepts the agreement screen and sets start. It then moves through the "mobile" or
 * "email" fragments to the OTP fragment "mobile_pass", where confirmOtpAndLogIn returns RESULT_OK
 * to start and taps its login button to reach MainActivity. Fragments are reached only through
 * view, which waits until the tagged fragment is resumed, because fragments are replaced only
 * after server answers.
 */
package com.renrario.ndreasy.fragment.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.MainActivity;
import com.renrario.ndreasy.activity.RegisterActivity;
import com.renrario.ndreasy.activity.StartActivity;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.UserManager;

import org.junit.Test;

public class SignUpSignInTest extends AppTestBase {

    /**
     * Set by open and used by confirmOtpAndLogIn, so open must run first.
     */
    private StartActivity start;

    /** Launches to the landing screen and taps its login or register button. */
    private RegisterActivity open(int button) throws InterruptedException {
        start = launchToStart();
        click(start.getSupportFragmentManager().findFragmentByTag("start").getView().findViewById(button));
        RegisterActivity register = next(start, RegisterActivity.class);
        // The agreement text must match the termdetail string in the server's metadata.
        assertEquals(server.data.getAsJsonObject("metadata").get("termdetail").getAsString(),
                this.<TextView>view(register, "agreement", R.id.tv_term_detail).getText().toString());
        click(view(register, "agreement", R.id.btn_accept));
        // Accepting stores the term id from the server's data in ConfigManager.
        assertEquals("T2", ConfigManager.getInstance().getDeviceTermID());
        return register;
    }

    /** The view of the fragment with this tag, once that fragment is on screen. */
    private <T extends View> T view(AppCompatActivity activity, String tag, int id) throws InterruptedException {
        // Waits until the fragment is resumed and has a view, since fragment changes happen after
        // clicks and server answers.
        await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.isResumed() && fragment.getView() != null;
        });
        // The fragment is looked up again on each call, so after recreate the new instance's views
        // are returned.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private void enter(AppCompatActivity activity, String tag, int field, String text, int button) throws InterruptedException {
        this.<EditText>view(activity, tag, field).setText(text);
        click(view(activity, tag, button));
    }

    /**
     * Types the code of the SMS, which the app does not fill in from the server's answer, and
     * confirms it; back on StartActivity the login screen's button restores the session.
     */
    private MainActivity confirmOtpAndLogIn(RegisterActivity register) throws InterruptedException {
        // The OTP field must start empty, which shows the app did not prefill it.
        assertEquals(0, this.<EditText>view(register, "mobile_pass", R.id.et_mobile_sms).length());
        enter(register, "mobile_pass", R.id.et_mobile_sms, server.lastCode, R.id.btn_confirm);
        await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The result is delivered to start by hand with no data intent, since Robolectric does not
        // pass results between activities.
        shadowOf(start).receiveResult(register.getIntent(), Activity.RESULT_OK, null);
        View login = view(start, "login", R.id.start_login_btn);
        // The login button is awaited until VISIBLE before it is tapped.
        await(() -> login.getVisibility() == View.VISIBLE);
        click(login);
        // StartActivity finishes once it has started MainActivity.
        await(start::isFinishing);
        return next(start, MainActivity.class);
    }

    private String member(String number, String field) {
        // Reads one field of the server member with this mobile number.
        return server.memberBy("registermobileno", number).get(field).getAsString();
    }

    @Test
    public void registerByMobileOpensMainPage() throws Exception {
        // The login screen's image can't be loaded; its button shows all the same.
        server.data.getAsJsonObject("metadata").getAsJsonArray("pageimages").get(1).getAsJsonObject()
                .getAsJsonArray("pageimage").set(0, new JsonPrimitive("missing.png"));
        RegisterActivity register = open(R.id.start_register_btn);
        this.<EditText>view(register, "mobile", R.id.et_mobile_number).setText("0811112222");
        // Turning the device keeps the number typed.
        register = recreate(register);
        assertEquals("0811112222", this.<EditText>view(register, "mobile", R.id.et_mobile_number).getText().toString());
        click(view(register, "mobile", R.id.btn_next));
        confirmOtpAndLogIn(register);
        assertEquals("0811112222", UserManager.getInstance().getPhone());
        assertEquals(UserManager.getInstance().getLoginToken(), member("0811112222", "login_token"));
        // Three members: the two the server starts with, which
        // registeredNumberAsksFirstAndShortNumberIsRefused counts, plus the new one.
        assertEquals(3, server.members.size());
    }

    @Test
    public void registeredNumberAsksFirstAndShortNumberIsRefused() throws Exception {
        RegisterActivity register = open(R.id.start_register_btn);
        // "081 234 56" has only 8 digits, so the app shows phone_invalid.
        enter(register, "mobile", R.id.et_mobile_number, "081 234 56", R.id.btn_next);
        assertEquals(register.getString(R.string.phone_invalid), awaitDialogAndOk());

        enter(register, "mobile", R.id.et_mobile_number, "0812345678", R.id.btn_next);
        // A number already on record gives the phone_duplicate notice; after it the OTP flow
        // continues and signs in to that member, so the count stays at 2.
        assertEquals(register.getString(R.string.phone_duplicate), awaitDialogAndOk());
        confirmOtpAndLogIn(register);
        assertEquals("Somchai", UserManager.getInstance().getFirstName());
        assertEquals(2, server.members.size());
    }

    private RegisterActivity emailLoginToConfirmMobile() throws InterruptedException {
        RegisterActivity register = open(R.id.start_login_btn);
        enter(register, "email", R.id.et_email, "somchai@example.com", R.id.btn_next);
        enter(register, "email_pass", R.id.et_email_password, "secret123", R.id.btn_next);
        // The confirm screen shows the mobile number on record for that email.
        assertEquals("0812345678", this.<TextView>view(register, "confirm_mobile", R.id.tv_mobile_number).getText().toString());
        return register;
    }

    @Test
    public void emailLoginSendsOtpToRegisteredNumber() throws Exception {
        RegisterActivity register = emailLoginToConfirmMobile();
        click(view(register, "confirm_mobile", R.id.btn_send_otp));
        confirmOtpAndLogIn(register);
        assertEquals("somchai@example.com", UserManager.getInstance().getEmail());
        assertEquals(UserManager.getInstance().getLoginToken(), member("0812345678", "login_token"));
    }

    @Test
    public void emailLoginWithAnotherNumberMovesTheAccount() throws Exception {
        RegisterActivity register = emailLoginToConfirmMobile();
        // Choosing another number goes back to the "mobile" fragment to type one.
        click(view(register, "confirm_mobile", R.id.btn_other_number));
        // a number of another account is refused
        enter(register, "mobile", R.id.et_mobile_number, "0898765432", R.id.btn_next);
        assertEquals("This mobile number belongs to another account", awaitDialogAndOk());

        enter(register, "mobile", R.id.et_mobile_number, "0890001111", R.id.btn_next);
        confirmOtpAndLogIn(register);
        assertEquals("0890001111", UserManager.getInstance().getPhone());
        assertEquals("somchai@example.com", server.memberBy("registermobileno", "0890001111").get("email").getAsString());
        // The old number no longer finds a member, since the account moved to the new one.
        assertNull(server.memberBy("registermobileno", "0812345678"));
    }

    @Test
    public void unknownEmailAndWrongPasswordShowServerMessage() throws Exception {
        RegisterActivity register = open(R.id.start_login_btn);
        enter(register, "email", R.id.et_email, "nobody@example.com", R.id.btn_next);
        assertEquals("No account has this email", awaitDialogAndOk());
        // The screen comes back after the app was ended in the background, and then after turning
        // the device: what was typed stays, and the stored metadata gives the contact number.
        this.<EditText>view(register, "email", R.id.et_email).setText("somchai@example.com");
        // Clearing the ConfigManager singleton makes the app load its metadata again; the contact
        // number in the remark shows the stored copy was used.
        setStatic(ConfigManager.class, "instance", null);
        register = recreate(register);
        assertEquals("somchai@example.com", this.<EditText>view(register, "email", R.id.et_email).getText().toString());
        assertTrue(this.<TextView>view(register, "email", R.id.email_remark).getText().toString().contains("021234567"));
        click(view(register, "email", R.id.btn_next));
        this.<EditText>view(register, "email_pass", R.id.et_email_password).setText("Secret123");
        register = recreate(register);
        assertEquals("Secret123", this.<EditText>view(register, "email_pass", R.id.et_email_password).getText().toString());
        click(view(register, "email_pass", R.id.btn_next));
        // "Secret123" differs only in case from the stored "secret123", and the server refuses it.
        assertEquals("The email or password is not correct", awaitDialogAndOk());

        // Leaving before the answer comes is no fault: the email screen shows again.
        this.<EditText>view(register, "email_pass", R.id.et_email_password).setText("secret123");
        clickAndGoBack(register, view(register, "email_pass", R.id.btn_next));
        // Waits for the email fragment to come back; no "confirm_mobile" fragment may have been
        // added.
        view(register, "email", R.id.btn_next);
        assertNull(register.getSupportFragmentManager().findFragmentByTag("confirm_mobile"));
    }

    @Test
    public void forgotPasswordSetsNewPasswordForEmailLogin() throws Exception {
        RegisterActivity register = open(R.id.start_login_btn);
        enter(register, "email", R.id.et_email, "somchai@example.com", R.id.btn_next);
        click(view(register, "email_pass", R.id.tv_forgot_pass));
        enter(register, "forgot_pass", R.id.et_email_forgot, "somchai@example.com", R.id.btn_forgot);
        assertEquals("A new password was sent to somchai@example.com", awaitDialogAndOk());

        // back on the password screen: the old password no longer works, the mailed one does
        enter(register, "email_pass", R.id.et_email_password, "secret123", R.id.btn_next);
        assertEquals("The email or password is not correct", awaitDialogAndOk());
        // The mailed password is read from the server record, as the user would read it from the
        // mail.
        enter(register, "email_pass", R.id.et_email_password, member("0812345678", "password"), R.id.btn_next);
        view(register, "confirm_mobile", R.id.btn_send_otp);

        // Leaving before the answer comes is no fault: the password is reset all the same.
        register.onBackPressed();
        click(view(register, "email_pass", R.id.tv_forgot_pass));
        // The current password is kept so a second reset can be shown to change it.
        String mailed = member("0812345678", "password");
        this.<EditText>view(register, "forgot_pass", R.id.et_email_forgot).setText("somchai@example.com");
        clickAndGoBack(register, view(register, "forgot_pass", R.id.btn_forgot));
        view(register, "email_pass", R.id.btn_next);
        assertNotEquals(mailed, member("0812345678", "password"));
    }

    @Test
    public void thirdWrongOtpOffersResendWhichUnlocksConfirm() throws Exception {
        RegisterActivity register = open(R.id.start_register_btn);
        enter(register, "mobile", R.id.et_mobile_number, "0811112222", R.id.btn_next);
        View confirm = view(register, "mobile_pass", R.id.btn_confirm);
        View resend = view(register, "mobile_pass", R.id.btn_resend);
        // Three wrong codes in a row; the resend button stays hidden before each one.
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, resend.getVisibility());
            enter(register, "mobile_pass", R.id.et_mobile_sms, "12345", R.id.btn_confirm);
            assertEquals("The OTP is not correct", awaitDialogAndOk());
        }
        assertEquals(View.VISIBLE, resend.getVisibility());
        // After the third wrong code, confirm stays disabled until a new code is sent.
        assertFalse(confirm.isEnabled());

        click(resend);
        // The resend button hides itself again once the new code has been sent.
        await(() -> resend.getVisibility() == View.GONE);
        // Sending a new code also clears the code field and enables confirm again.
        assertEquals(0, this.<EditText>view(register, "mobile_pass", R.id.et_mobile_sms).length());
        assertTrue(confirm.isEnabled());
        assertFalse(register.isFinishing());
    }
}

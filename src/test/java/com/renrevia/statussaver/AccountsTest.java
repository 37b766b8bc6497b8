/*
 * Drives the app's account screens under Robolectric and asserts on the resulting Firebase user,
 * the UserAccounts records and the started activities. Each test builds activities through start()
 * or next(), acts through helpers that only click, type or send keys to real views, and calls
 * idle() after each step so queued main-looper work has run before checking. Verification codes
 * are never hardcoded: after a code is requested, loggedCode() reads the newest log line under the
 * tag "PhoneAuthProvider", so a code request must precede every enterCode. profiles() snapshots
 * UserAccounts by attaching a listener, idling and detaching.
 */
package com.renrevia.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.upload.UploadUserProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 15-17: sign-up, login and sign-out through the app's screens, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * This is the national form with its leading 0. Normalisation drops the 0 and prefixes the
     * country code, so "0712345678" becomes "712345678" and then "+254712345678", which is FULL.
     */
    private static final String NUMBER = "0712345678";
    private static final String FULL = "+254712345678";
    /**
     * Eight characters is exactly the minimum the registration form accepts; the seven-character
     * "secret1" case is refused as too short.
     */
    private static final String PASSWORD = "secret12";

    // ---- Jobs ----

    /** Job 15: from the launcher, Upload (signed out) -> Login -> Sign up -> the whole sign-up. */
    @Test
    public void job15_signUpFromTheAppStart() {
        Main2Activity main = startApp();
        // With nobody signed in, the Upload menu item starts LoginActivity rather than an upload
        // screen.
        shadowOf(main).clickMenuItem(R.id.menu_upload);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.btn_signup);
        PhoneAuthActivity phone = next(PhoneAuthActivity.class);

        tap(phone, R.id.agree_button);
        tap(phone, R.id.fieldCountry);
        idle();
        // The country list is in the latest dialog. Picking Kenya must fill both the country and
        // the "+254" code fields and close that dialog, as the next three asserts check.
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.countries_recycler_view), "Kenya");
        idle();
        assertEquals("Kenya", text(phone, R.id.fieldCountry));
        assertEquals("+254", text(phone, R.id.fieldCountryCode));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(phone, R.id.fieldPhoneNumber, NUMBER);
        tap(phone, R.id.buttonStartVerification);
        idle();
        assertTrue(phone.findViewById(R.id.fieldVerificationCodeGroup).isShown());
        // The code is read only after idle(), since the log line that carries it appears once the
        // verification request has run.
        enterCode(phone, loggedCode());
        assertTrue(phone.findViewById(R.id.signedInButtons).isShown());

        register(phone, "Jane", "Doe", PASSWORD, PASSWORD);
        // Registration finishes the sign-up screen and starts Main2Activity, which next() then
        // opens from that exact intent.
        assertTrue(phone.isFinishing());
        Main2Activity home = next(Main2Activity.class);
        assertNotNull(home.findViewById(R.id.drawer_layout));

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("Jane Doe", user.getDisplayName());
        UploadUserProfile profile = profiles().get(user.getUid());
        assertEquals(FULL, profile.getPhoneNumber());
        assertEquals("+254", profile.getCountryCode());
        assertEquals("Kenya", profile.getCountry());
        assertEquals("Active", profile.getStatus());
        assertEquals("Jane", profile.getName());
        assertEquals("Doe", profile.getLastName());
        assertEquals(user.getEmail(), profile.getUid()); // the login looks the account email up here
        assertEquals(0, profile.getNudityReports());

        PhoneAuthActivity again = start(PhoneAuthActivity.class); // signed in with a name: passes on and closes
        next(Main2Activity.class);
        assertTrue(again.isFinishing()); // so Back from Main2Activity does not start it again
    }

    /** Job 16: a registered user signs out in the drawer, Upload opens Login, number + password sign in. */
    @Test
    public void job16_loginWithNumberAndPassword() {
        Main2Activity main = signUp(NUMBER, "Jane", PASSWORD);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        drawer(main, "Sign Out");
        shadowOf(main).clickMenuItem(R.id.menu_upload);
        LoginActivity login = next(LoginActivity.class);

        // The number is typed with spaces to show that login still finds the account registered as
        // NUMBER.
        type(login, R.id.email, "071 234 5678");
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.btn_login);
        // The progress layout is checked before idle(), while the sign-in is still pending, and
        // again after it to be hidden.
        assertTrue(login.findViewById(R.id.layout_prograss).isShown());
        idle();

        assertTrue(login.isFinishing());
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Jane Doe", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertFalse(login.findViewById(R.id.layout_prograss).isShown());

        drawer(main, "Sign Out"); // a later change of the accounts does not log in again
        // Writing to the user's own record makes any listener still attached to UserAccounts fire
        // during the following idle(). The user must nonetheless stay signed out.
        FirebaseDatabase.getInstance().getReference("UserAccounts").child(uid).child("nudityReports").setValue(1);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** Job 17: sign out from the sign-up screen's button and from the drawer. */
    @Test
    public void job17_signOut() {
        PhoneAuthActivity phone = toForm(start(PhoneAuthActivity.class), NUMBER);
        // Sign-out is tried from the registration stage, where a phone-verified user is already
        // signed in.
        tap(phone, R.id.signOutButton);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(phone.findViewById(R.id.signedInButtons).isShown());
        // The sign-out must restore the first stage, so a new code can be requested.
        assertTrue(phone.findViewById(R.id.buttonStartVerification).isEnabled());

        Main2Activity main = signUp("0722000000", "Sam", PASSWORD);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        drawer(main, "Sign Out");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        shadowOf(main).clickMenuItem(R.id.menu_upload); // signed out: Upload asks to log in
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // ---- Rules ----

    @Test
    public void codeBoxesAdvanceStepBackAndSubmitOnlyWhenAllSixAreFilled() {
        PhoneAuthActivity phone = toCode(start(PhoneAuthActivity.class), NUMBER);
        String code = loggedCode();
        EditText[] boxes = boxes(phone);
        boxes[0].requestFocus();
        // Each pass types digit i into the focused box and expects the focus on box i+2 (index
        // i+1). After five passes box 6 holds the focus and is still empty.
        for (int i = 0; i < 5; i++) {
            typeFocused(phone, code.charAt(i));
            assertTrue("box " + (i + 2) + " focused", boxes[i + 1].isFocused());
        }
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser()); // five digits: nothing submitted

        del(boxes[5]); // empty box 6: box 5 is cleared and focused
        assertEquals("", boxes[4].getText().toString());
        assertTrue(boxes[4].isFocused());
        del(boxes[4]); // then box 4
        assertEquals("", boxes[3].getText().toString());
        assertTrue(boxes[3].isFocused());
        assertEquals(code.substring(0, 3), "" + boxes[0].getText() + boxes[1].getText() + boxes[2].getText());

        // Focus is on box 4 after the two deletions, so these three digits land in boxes 4, 5 and
        // 6 and complete the code from the three kept digits.
        for (int i = 3; i < 6; i++) {
            typeFocused(phone, code.charAt(i));
        }
        idle();
        assertEquals(FULL, FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertTrue(phone.findViewById(R.id.signedInButtons).isShown());
        // A completed code hides the digit boxes and shows the signed-in buttons, the same state
        // toForm() relies on.
        assertFalse(phone.findViewById(R.id.fieldVerificationCodeGroup).isShown());
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneStillSignsIn() {
        PhoneAuthActivity phone = toCode(start(PhoneAuthActivity.class), NUMBER);
        String code = loggedCode();
        char last = code.charAt(5);
        // Only the last digit is changed, to one guaranteed to differ. For example, "123459" is
        // sent as "123450" and "123456" as "123459".
        enterCode(phone, code.substring(0, 5) + (last == '9' ? '0' : '9'));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Invalid code.", error(phone, R.id.et1));
        assertEquals(phone.getString(R.string.status_sign_in_failed), text(phone, R.id.detail));
        assertFalse(phone.findViewById(R.id.progress_bar).isShown());
        // After a refusal the boxes stay visible and keep their digits, so correcting box 6 alone
        // is enough.
        assertTrue(phone.findViewById(R.id.fieldVerificationCodeGroup).isShown());

        boxes(phone)[5].requestFocus(); // the user corrects the last digit
        typeFocused(phone, last);
        idle();
        assertEquals(FULL, FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void resendSendsANewCodeToTheNormalisedNumber() {
        PhoneAuthActivity phone = toCode(start(PhoneAuthActivity.class), NUMBER);
        // The count is taken before the resend, so the +1 below shows exactly one new code was
        // logged.
        int codes = ShadowLog.getLogsForTag("PhoneAuthProvider").size();
        tap(phone, R.id.buttonResend);
        idle();
        assertEquals(codes + 1, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        assertTrue(lastLog().startsWith("Verification code for " + FULL + ": "));
        enterCode(phone, loggedCode());
        assertEquals(FULL, FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void registrationFormRefusesEmptyShortAndMismatchedFields() {
        PhoneAuthActivity phone = toForm(start(PhoneAuthActivity.class), NUMBER);
        // Each row holds first name, last name, password, confirmation, the id of the field that
        // should show the error, and the expected message. The id is stored as a String only
        // because the array is String[][], and it is parsed back below.
        String[][] cases = {
                {"", "Doe", PASSWORD, PASSWORD, "" + R.id.edit_text_first_nameR, "Enter Your Name"},
                {"Jane", "", PASSWORD, PASSWORD, "" + R.id.edit_text_last_nameR, "Enter Your Surname"},
                {"Jane", "Doe", "", "", "" + R.id.password, "Enter password!"},
                {"Jane", "Doe", "secret1", "secret1", "" + R.id.password, "Password too short, enter minimum 8 characters!"},
                {"Jane", "Doe", PASSWORD, "secret13", "" + R.id.cpassword, "Password does not match"},
        };
        for (String[] c : cases) {
            fillForm(phone, c[0], c[1], c[2], c[3]);
            int field = Integer.parseInt(c[4]);
            // The last case is sent with Enter on the confirm field, as PasswordKeyListener allows
            // (the key's release then moves the focus on, as Enter does in a text field).
            if (c == cases[cases.length - 1]) {
                key(phone.findViewById(R.id.cpassword), KeyEvent.KEYCODE_ENTER);
            } else {
                tap(phone, R.id.sign_up_button);
                assertTrue(c[5], phone.findViewById(field).isFocused());
            }
            idle();
            assertEquals(c[5], error(phone, field));
            ((EditText) phone.findViewById(field)).setError(null);
        }
        assertFalse(phone.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getEmail()); // still the phone user: no account made
        assertTrue(profiles().isEmpty());
        assertNull(nextIntent());
    }

    @Test
    public void numberIsNormalisedToCountryCodePlusNationalNumber() {
        // The same number is given in national, bare and international form. Each run uses a fresh
        // activity and must log a code for FULL.
        for (String typed : new String[]{"0712345678", "712345678", "+254712345678"}) {
            PhoneAuthActivity phone = start(PhoneAuthActivity.class);
            tap(phone, R.id.agree_button);
            type(phone, R.id.fieldCountryCode, "+254");
            type(phone, R.id.fieldPhoneNumber, typed);
            tap(phone, R.id.buttonStartVerification);
            idle();
            assertTrue(lastLog().startsWith("Verification code for " + FULL + ": "));
            assertTrue(phone.findViewById(R.id.fieldVerificationCodeGroup).isShown());
        }
        int codes = ShadowLog.getLogsForTag("PhoneAuthProvider").size();
        PhoneAuthActivity phone = start(PhoneAuthActivity.class);
        tap(phone, R.id.agree_button);
        type(phone, R.id.fieldCountryCode, "+254");
        // With the number field left empty, the request must set an error and log no new code,
        // which is why the count is compared unchanged.
        tap(phone, R.id.buttonStartVerification);
        idle();
        assertEquals("Invalid Phone Number", error(phone, R.id.fieldPhoneNumber));
        assertEquals(codes, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
    }

    @Test
    public void takenNumberIsToldAndNoCodeIsSent() {
        signUp(NUMBER, "Jane", PASSWORD);
        FirebaseAuth.getInstance().signOut();
        int codes = ShadowLog.getLogsForTag("PhoneAuthProvider").size();

        PhoneAuthActivity phone = start(PhoneAuthActivity.class);
        tap(phone, R.id.agree_button);
        type(phone, R.id.fieldCountryCode, "+254");
        // The number is given in FULL form, yet it is still matched against the account created
        // from the national form.
        type(phone, R.id.fieldPhoneNumber, FULL);
        tap(phone, R.id.buttonStartVerification);
        idle();
        assertEquals("This number is already registered. Please log in.", error(phone, R.id.fieldPhoneNumber));
        assertEquals(codes, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        assertFalse(phone.findViewById(R.id.progress_bar).isShown());
        assertFalse(phone.findViewById(R.id.fieldVerificationCodeGroup).isShown());
    }

    @Test
    public void loginChecksFieldsRefusesAWrongPasswordAndTakesEitherNumberForm() {
        signUp(NUMBER, "Jane", PASSWORD);
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = start(LoginActivity.class);

        tap(login, R.id.btn_login);
        // An empty number is reported on the email field, which is the field the login uses for
        // the cellphone number.
        assertEquals("Enter Cellphone Number!", error(login, R.id.email));
        type(login, R.id.email, NUMBER);
        key(login.findViewById(R.id.password), KeyEvent.KEYCODE_ENTER); // Enter logs in too
        assertEquals("Enter password!", error(login, R.id.password));

        type(login, R.id.password, "secret13");
        tap(login, R.id.btn_login);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A wrong password leaves nobody signed in, shows auth_failed, keeps the screen open and
        // hides the progress layout again.
        assertEquals(login.getString(R.string.auth_failed), text(login, R.id.errortxt));
        assertFalse(login.isFinishing());
        assertFalse(login.findViewById(R.id.layout_prograss).isShown());

        // The international form of the same number is accepted just like the national one used at
        // sign-up.
        type(login, R.id.email, FULL);
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.btn_login);
        idle();
        assertEquals("Jane Doe", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void inactiveAccountShowsThePrivacyDialogWhoseButtonOpensLicense() {
        signUp(NUMBER, "Jane", PASSWORD);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        // The status is changed directly in the database, with the user signed out, before the
        // login is attempted.
        FirebaseDatabase.getInstance().getReference("UserAccounts").child(uid).child("status").setValue("Removed For Nudity");
        idle();

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.email, NUMBER);
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.btn_login);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View read = dialog.findViewById(R.id.btnReadPrivacy);
        assertTrue(read.isShown());
        // performClick returns true only if the button has a click listener, which must start
        // License.
        assertTrue(read.performClick());
        next(License.class);
    }

    // ---- Helpers: they only drive the app's own views ----

    /** The launcher as the user starts it, with the storage permission allowed. */
    private Main2Activity startApp() {
        Main2Activity main = start(Main2Activity.class);
        // Main2Activity asks for permissions on start. The shadow application grants them first so
        // later permission checks pass, and the result callback is then delivered by hand. A new
        // int array is all zeros, which is PERMISSION_GRANTED for every entry.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]); // PERMISSION_GRANTED
        idle();
        return main;
    }

    /** Signs a new number up on PhoneAuthActivity ("+254" typed) and opens the Main2Activity it starts. */
    private Main2Activity signUp(String number, String firstName, String password) {
        PhoneAuthActivity phone = toForm(start(PhoneAuthActivity.class), number);
        register(phone, firstName, "Doe", password, password);
        return next(Main2Activity.class);
    }

    /**
     * Taps agree, gives "+254" and the number, and asks for a code. The closing idle() makes sure
     * the code's log line exists before loggedCode() reads it.
     */
    private PhoneAuthActivity toCode(PhoneAuthActivity phone, String number) {
        tap(phone, R.id.agree_button);
        type(phone, R.id.fieldCountryCode, "+254");
        type(phone, R.id.fieldPhoneNumber, number);
        tap(phone, R.id.buttonStartVerification);
        idle();
        return phone;
    }

    private PhoneAuthActivity toForm(PhoneAuthActivity phone, String number) {
        // Ends with the phone user signed in and the registration form reachable, but no email
        // account and no UserAccounts record yet.
        enterCode(toCode(phone, number), loggedCode());
        return phone;
    }

    private void register(PhoneAuthActivity phone, String first, String last, String pass, String confirm) {
        fillForm(phone, first, last, pass, confirm);
        tap(phone, R.id.sign_up_button);
        idle();
    }

    private void fillForm(PhoneAuthActivity phone, String first, String last, String pass, String confirm) {
        type(phone, R.id.edit_text_first_nameR, first);
        type(phone, R.id.edit_text_last_nameR, last);
        type(phone, R.id.password, pass);
        type(phone, R.id.cpassword, confirm);
    }

    /** Taps the first box, then types each digit into whichever box has the focus. */
    private void enterCode(PhoneAuthActivity phone, String code) {
        boxes(phone)[0].requestFocus();
        for (char digit : code.toCharArray()) {
            typeFocused(phone, digit);
        }
        idle();
    }

    private void typeFocused(Activity activity, char digit) {
        ((EditText) activity.getWindow().getDecorView().findFocus()).setText(String.valueOf(digit));
    }

    private static EditText[] boxes(PhoneAuthActivity phone) {
        // The order of the ids matters: index 0 is the first box, and the focus tests index into
        // this array.
        int[] ids = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        EditText[] boxes = new EditText[6];
        for (int i = 0; i < 6; i++) {
            boxes[i] = phone.findViewById(ids[i]);
        }
        return boxes;
    }

    private void drawer(Main2Activity main, String item) {
        ViewGroup bar = main.findViewById(R.id.toolbar); // the toolbar's menu button opens the drawer
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every ImageButton in the toolbar is clicked; the navigation button among them is the
            // one that opens the drawer.
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        idle();
        clickText(main.findViewById(R.id.nav_view), item);
        idle();
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        // This throws if nothing has been logged under the tag yet, so a code request must come
        // first.
        return logs.get(logs.size() - 1).msg;
    }

    private static String loggedCode() {
        String msg = lastLog();
        // The code is the last six characters of the log line. For example, "Verification code for
        // +254712345678: 123456" gives "123456".
        return msg.substring(msg.length() - 6);
    }

    /** UserAccounts as the app's database holds it, by key. */
    private Map<String, UploadUserProfile> profiles() {
        Map<String, UploadUserProfile> out = new HashMap<>();
        ValueEventListener reader = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first makes a repeated delivery replace the map rather than merge into
                // it.
                out.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    // The map is keyed by the child key, which job15 looks up with the Firebase
                    // user's uid.
                    out.put(child.getKey(), child.getValue(UploadUserProfile.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        FirebaseDatabase.getInstance().getReference("UserAccounts").addValueEventListener(reader);
        // The listener's first snapshot arrives on the main looper, so idle() must run before it
        // is removed. Otherwise the returned map could still be empty.
        idle();
        FirebaseDatabase.getInstance().getReference("UserAccounts").removeEventListener(reader);
        return out;
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, and idle() then runs
        // anything those posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    private static Intent nextIntent() {
        // Robolectric removes the intent it returns, so each started activity can be taken only
        // once. The method returns null when nothing new was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the app just started, from the intent it started it with. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        // When the intent has no component, its own text is compared instead, so the failure
        // message shows what was actually started.
        assertEquals(type.getName(), String.valueOf(intent.getComponent() == null ? intent
                : intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " shown", view.isShown());
        // performClick returns true only when a click listener ran, so tapping an inert view fails
        // the test.
        assertTrue(view.performClick());
    }

    /** Clicks the row showing the text: the view itself or the nearest parent that takes clicks. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // This climbs from the matched text to the first ancestor with a click listener, such as a
        // list row. If none exists, it runs past the views and throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.isShown());
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so styled text still matches a plain String. The
        // search is depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // This returns null when no error is set, which assertNull-style checks can rely on.
        return error == null ? null : error.toString();
    }

    private static void del(View box) {
        key(box, KeyEvent.KEYCODE_DEL);
    }

    private static void key(View view, int keyCode) {
        // Both the press and the release are sent, because listeners may act on either one. The
        // looper is then run so that any work they post also happens.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    private static void idle() {
        // This runs every task queued on the main looper until it is empty. Asserts made before it
        // see the state from before those tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

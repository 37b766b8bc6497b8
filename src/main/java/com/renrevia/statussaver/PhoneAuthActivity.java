/*
 * Runs phone-number sign-in with Firebase Authentication, then shows a registration form to users
 * who have no display name yet. Taps go through onClick. Agreeing shows the phone entry, and the
 * start button normalizes the number and queries the UserAccounts database node. The SMS code is
 * typed into six one-character boxes, and a code or credential goes through signInWithCredential.
 * Most screen changes pass through updateUi, which applies a state constant and then either shows
 * the signed-in controls or hands off to Main2Activity. The activity passes itself to helper
 * listener classes and keeps package-visible fields such as phoneNumber, verificationId and the
 * code boxes for them to share.
 */
package com.renrevia.statussaver;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.renrevia.statussaver.adapter.CountryAdapter;
import com.renrevia.statussaver.fragment.CountryPickerDialog;
import com.renrevia.statussaver.upload.UploadUserProfile;

import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click handler for views, dispatching on view id, and as the item-click handler
 * for CountryAdapter.
 */
public class PhoneAuthActivity extends AppCompatActivity implements View.OnClickListener, CountryAdapter.CountryClickListener {

    /**
     * The six code boxes are package-visible so the backspace listeners can clear and focus the
     * box before their own.
     */
    EditText phoneNumberField, codeDigit1, codeDigit2, codeDigit3, codeDigit4,
            codeDigit5, codeDigit6, countryField, countryCodeField;
    /**
     * checkUserAccount, isPhoneValid, onStart and the CODE_SENT state rebuild phoneNumber as the
     * country code followed by the local number without its leading zero; registerUser instead
     * copies it from the signed-in user.
     */
    String phoneNumber, firstDigit, secondDigit, thirdDigit, fourthDigit, fifthDigit, sixthDigit;
    /**
     * Reset to false by checkUserAccount right before the account listener is attached.
     */
    boolean checkingAccount;


    RelativeLayout progressBar;
    private Button startVerificationButton, verifyPhoneButton, resendButton, signOutButton,
            signInButton, startLoginButton, signUpButton, agreeButton;
    private ViewGroup phoneNumberGroup, phoneNumberGroup2, welcomeGroup, verificationCodeGroup,
            signedInButtons, signedInButtons2, welcomeGroup2;
    private TextView detailText, agreementWarning;
    /**
     * Read by submitCode and by the resend button; no code in this class assigns verificationId or
     * resendToken, so they start out null.
     */
    String verificationId;
    PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Created once in onCreate and shared by the first send, the resend button and the restart in
     * onStart.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    private FirebaseAuth auth;
    private EditText firstNameField, lastNameField, passwordField, confirmPasswordField;

    /**
     * Bundle key under which verificationInProgress survives activity recreation.
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";
    boolean verificationInProgress = false;

    @Override
    public void onItemClick(int position, View view) {
        // Shows the clicked view's numeric id as a toast, then runs the inherited Back handling;
        // this class does not override onBackPressed, so that is the default Back action.
        Toast.makeText(PhoneAuthActivity.this, view.getId() + "", Toast.LENGTH_LONG).show();
        super.onBackPressed();
    }

    /*
     * Verification States
     */
    private static final int VERIFY_NOT_STARTED = 1;
    /**
     * CODE_SENT and the later states are package-visible, unlike VERIFY_NOT_STARTED, so other
     * classes in the package can pass them to refreshUi and the other updateUi wrappers.
     */
    static final int CODE_SENT = 2;
    static final int VERIFY_FAILED = 3;
    static final int VERIFIED = 4;
    static final int SIGN_IN_FAILED = 5;
    /**
     * USER_SET matches no case in updateUi, so passing it only runs the signed-in or signed-out
     * check at the end of that method.
     */
    static final int USER_SET = 6;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonStartVerification:
                // Normalizes the number and starts the UserAccounts lookup; this call does not
                // send a code itself.
                checkUserAccount();
                break;
            // Sends the normalized phoneNumber that the first request used, together with the stored
            // resendToken. With a null token, Firebase treats this as an ordinary first request.
            case R.id.buttonResend://Resend phone auth code
                progressBar.setVisibility(View.VISIBLE);
                sendVerificationCode(phoneNumber, resendToken);
                break;

            case R.id.signOutButton:
                signOut();
                break;
            case R.id.buttonStartLogin:
                startActivity(new Intent(PhoneAuthActivity.this, LoginActivity.class));
                break;
            case R.id.sign_up_button:
                registerUser();
                break;
            case R.id.agree_button:
                // Accepting the agreement swaps both welcome groups for both phone-entry groups.
                welcomeGroup.setVisibility(View.GONE);
                welcomeGroup2.setVisibility(View.GONE);
                phoneNumberGroup.setVisibility(View.VISIBLE);
                phoneNumberGroup2.setVisibility(View.VISIBLE);
                break;

            case R.id.fieldCountry:
                // The picker's callback fills in the country name and dial code, and that dial
                // code is what every phone normalization strips out and then prepends.
                CountryPickerDialog picker = CountryPickerDialog.newInstance();
                picker.setListener(new CountryPickerDialog.CountryPickListener() {
                    @Override
                    public void onCountryPicked(String name, String code, String dialCode, int flagDrawableResID) {
                        countryField.setText(name);
                        countryCodeField.setText(dialCode);
                    }
                });

                picker.show(getSupportFragmentManager(), "tag");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_auth);

        // The state is restored by hand here so verificationInProgress is already set when onStart
        // runs; the framework's own onRestoreInstanceState call comes only after onStart.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        signedInButtons = findViewById(R.id.signedInButtons);
        signedInButtons2 = findViewById(R.id.signedInButtons2);

        phoneNumberGroup = findViewById(R.id.fieldPhoneNumberGroup);
        welcomeGroup = findViewById(R.id.fieldWelcomeGroup);
        welcomeGroup2 = findViewById(R.id.fieldWelcomeGroup2);
        phoneNumberGroup2 = findViewById(R.id.fieldPhoneNumberGroup2);
        verificationCodeGroup = findViewById(R.id.fieldVerificationCodeGroup);

        countryField = findViewById(R.id.fieldCountry);
        countryField.setOnClickListener(this);

        firstNameField = findViewById(R.id.edit_text_first_nameR);
        lastNameField = findViewById(R.id.edit_text_last_nameR);
        passwordField = findViewById(R.id.password);
        confirmPasswordField = findViewById(R.id.cpassword);
        startLoginButton = findViewById(R.id.buttonStartLogin);
        signUpButton = findViewById(R.id.sign_up_button);
        detailText = findViewById(R.id.detail);
        countryCodeField = findViewById(R.id.fieldCountryCode);
        phoneNumberField = findViewById(R.id.fieldPhoneNumber);
        startVerificationButton = findViewById(R.id.buttonStartVerification);
        verifyPhoneButton = findViewById(R.id.buttonVerifyPhone);
        resendButton = findViewById(R.id.buttonResend);
        signOutButton = findViewById(R.id.signOutButton);
        signInButton = findViewById(R.id.sign_in_button);
        agreeButton = findViewById(R.id.agree_button);

        startVerificationButton.setOnClickListener(this);
        verifyPhoneButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        startLoginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        auth = FirebaseAuth.getInstance();
        progressBar = findViewById(R.id.progress_bar);
        agreementWarning = findViewById(R.id.agreement_warning);

        setupAgreementText(agreementWarning);

        // Setup password field correctly.

        confirmPasswordField.setOnKeyListener(new PasswordKeyListener(PhoneAuthActivity.this));

        phoneNumberField.setOnKeyListener(new EnterKeyListener(this));

        verificationCallbacks = new PhoneVerificationCallbacks(PhoneAuthActivity.this);

        codeDigit1 = findViewById(R.id.et1);
        codeDigit2 = findViewById(R.id.et2);
        codeDigit3 = findViewById(R.id.et3);
        codeDigit4 = findViewById(R.id.et4);
        codeDigit5 = findViewById(R.id.et5);
        codeDigit6 = findViewById(R.id.et6);

        // Takes the first box's text once, at creation; later typing does not update firstDigit
        // from here.
        firstDigit = codeDigit1.getText().toString();

        codeDigit2.setOnKeyListener(new BackspaceOnSecondDigitListener(this));

        // The backspace listeners on boxes three to six clear and focus the previous box when
        // Backspace lands on a box that is already empty.
        codeDigit3.setOnKeyListener(new BackspaceOnThirdDigitListener(this));

        codeDigit4.setOnKeyListener(new BackspaceOnFourthDigitListener(this));

        codeDigit5.setOnKeyListener(new BackspaceOnFifthDigitListener(this));

        codeDigit6.setOnKeyListener(new BackspaceOnSixthDigitListener(this));

        codeDigit1.addTextChangedListener(new PhoneAuthCodeWatcher(this));

        codeDigit2.addTextChangedListener(new SecondDigitWatcher(this));

        codeDigit3.addTextChangedListener(new ThirdDigitWatcher(this));

        codeDigit4.addTextChangedListener(new FourthDigitWatcher(this));

        codeDigit5.addTextChangedListener(new FifthDigitWatcher(this));

        codeDigit6.addTextChangedListener(new SixthDigitWatcher(this));


    }

    // RESTORE INSTANCE STATE
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getBoolean returns false for a missing key, so a bundle saved without it means no
        // verification is in progress.
        verificationInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
    }

    // SAVE INSTANCE STATE
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onStart re-issues a code request that was in flight when the activity was
        // recreated.
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, verificationInProgress);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = auth.getCurrentUser();
        // Uses USER_SET for a signed-in user and VERIFY_NOT_STARTED otherwise. A signed-in user
        // with a display name makes updateUi start Main2Activity and call finish, but the rest of
        // onStart still runs.
        onUserSignedIn(currentUser);

        // Re-sends after recreation when a request was in flight. Normalization example: country
        // code +44 and field 07700900123; removing +44 changes nothing, the leading 0 is dropped,
        // and the result is +447700900123.
        if (verificationInProgress && isPhoneValid()) {
            progressBar.setVisibility(View.VISIBLE);
            phoneNumber = phoneNumberField.getText().toString();
            phoneNumber = phoneNumber.replace(countryCodeField.getText().toString(), "");
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.replaceFirst("0", "");
            }
            phoneNumber = countryCodeField.getText().toString() + phoneNumber;
            // The request uses the field's raw text, while phoneNumber keeps the normalized form
            // that the resend button sends.
            resendVerificationCode(phoneNumberField.getText().toString());
        }
    }

    /**
     * Looks up the current user at call time, so after signOut the user is null and the signed-out
     * branch runs.
     */
    void refreshUi(int state) {
        updateUi(state, auth.getCurrentUser(), null);
    }

    /**
     * Passes no credential, so the code-box fill in the VERIFIED state is skipped.
     */
    void updateUiForUser(int state, FirebaseUser user) {
        updateUi(state, user, null);
    }

    /**
     * Passes a null user, so both signed-in button groups are hidden whatever the actual auth
     * state.
     */
    void updateUiForCredential(int state, PhoneAuthCredential credential) {
        updateUi(state, null, credential);
    }

    /**
     * Applies the state first and then the user check. An unknown state or USER_SET changes
     * nothing in the switch, and SIGN_IN_FAILED changes only the detail text.
     */
    private void updateUi(int state, FirebaseUser user, PhoneAuthCredential credential) {
        switch (state) {
            case VERIFY_NOT_STARTED:
                enableViews(startVerificationButton, phoneNumberField);
                disableViews(verifyPhoneButton, resendButton);
                detailText.setText(null);
                break;

            case CODE_SENT:
                enableViews(verifyPhoneButton, resendButton, phoneNumberField);
                disableViews(startVerificationButton);
                phoneNumberGroup.setVisibility(View.GONE);
                phoneNumberGroup2.setVisibility(View.GONE);
                welcomeGroup.setVisibility(View.GONE);
                welcomeGroup2.setVisibility(View.GONE);
                verificationCodeGroup.setVisibility(View.VISIBLE);
                signedInButtons.setVisibility(View.GONE);
                // Rebuilds phoneNumber so the detail text shows the normalized number, for example
                // +447700900123, and the resend button later sends that same value.
                phoneNumber = phoneNumberField.getText().toString();
                phoneNumber = phoneNumber.replace(countryCodeField.getText().toString(), "");
                if (phoneNumber.startsWith("0")) {
                    phoneNumber = phoneNumber.replaceFirst("0", "");
                }
                phoneNumber = countryCodeField.getText().toString() + phoneNumber;
                detailText.setText("Verification Code Sent to " + phoneNumber);

                progressBar.setVisibility(View.GONE);
                break;
            case VERIFIED:
                disableViews(startVerificationButton, verifyPhoneButton, resendButton,
                        phoneNumberField);
                detailText.setText(R.string.status_verification_succeeded);

                // Only calls that carry a credential fill in the code. The whole SMS code goes
                // into the sixth box, or the instant_validation text is shown when the credential
                // has no SMS code.
                if (credential != null) {
                    if (credential.getSmsCode() != null) {
                        codeDigit6.setText(credential.getSmsCode());
                    } else {
                        codeDigit6.setText(R.string.instant_validation);
                    }
                }

                progressBar.setVisibility(View.GONE);
                break;
            case VERIFY_FAILED:
                // Re-enables all four controls so the user can edit the number, retry or resend.
                enableViews(startVerificationButton, verifyPhoneButton, resendButton,
                        phoneNumberField);
                detailText.setText(R.string.status_verification_failed);
                progressBar.setVisibility(View.GONE);
                break;

            case SIGN_IN_FAILED:
                detailText.setText(R.string.status_sign_in_failed);
                break;
        }

        if (user == null) {
            // Signed out

            signedInButtons.setVisibility(View.GONE);
            signedInButtons2.setVisibility(View.GONE);
        } else {
            // When this check passes, the screen shows the signed-in groups and empties the phone
            // and code boxes. Otherwise Main2Activity is started and this activity finishes, so
            // Back does not bring it (and its onStart) back.
            if (user.getDisplayName() == null || user.getDisplayName() == null || user.getDisplayName().isEmpty()) {
                // Signed in

                phoneNumberField.setVisibility(View.GONE);
                verificationCodeGroup.setVisibility(View.GONE);
                phoneNumberGroup.setVisibility(View.GONE);
                phoneNumberGroup2.setVisibility(View.GONE);
                signedInButtons.setVisibility(View.VISIBLE);
                signedInButtons2.setVisibility(View.VISIBLE);
                welcomeGroup.setVisibility(View.GONE);
                welcomeGroup2.setVisibility(View.GONE);

                enableViews(phoneNumberField);
                phoneNumberField.setText(null);
                codeDigit1.setText(null);
                codeDigit2.setText(null);
                codeDigit3.setText(null);
                codeDigit4.setText(null);
                codeDigit5.setText(null);
                codeDigit6.setText(null);
            } else {
                startActivity(new Intent(PhoneAuthActivity.this, Main2Activity.class));
                finish();
            }
        }
    }

    private void setupAgreementText(TextView textView) {
        // Span ranges follow the text length at each append: the 30-character intro, the terms
        // span over 30 to 46, and then " and " takes the length to 51.
        SpannableStringBuilder style = new SpannableStringBuilder("Tab Agree if you agree to the ");
        style.append("Terms of Service");
        style.setSpan(new TermsSpan(this), style.length() - "Terms of Service".length(),
                style.length(), 0);
        style.append(" and ");
        // The black span runs from the fixed index 47 to the current length of 51, which covers
        // "and " (index 46 is the space before it).
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 47,
                style.length(), 0);
        style.append("Privacy Policy");
        style.setSpan(new PrivacySpan(this), style.length() - "Privacy Policy".length(),
                style.length(), 0);
        // LinkMovementMethod is what lets clickable spans in a TextView respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style, TextView.BufferType.SPANNABLE);
    }

    private void onUserSignedIn(FirebaseUser user) {
        if (user != null) {
            updateUiForUser(USER_SET, user);
        } else {
            refreshUi(VERIFY_NOT_STARTED);
        }
    }

    void signInWithCredential(PhoneAuthCredential credential) {
        progressBar.setVisibility(View.VISIBLE);
        // Passing the activity to addOnCompleteListener scopes the SignInListener callback to this
        // activity's lifecycle.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new SignInListener(this));
    }


    /**
     * Helper to send the phone number verification code.
     *
     * @param phoneNumber The phone number to verify.
     * @param token       The {@link PhoneAuthProvider.ForceResendingToken},
     *                    if we are resending a code.
     */

    private void sendVerificationCode(String phoneNumber,
                                      PhoneAuthProvider.ForceResendingToken token) {
        progressBar.setVisibility(View.VISIBLE);
        // The timeout is 60 seconds. Passing the activity ties the verification callbacks to its
        // lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this,
                verificationCallbacks, token);

    }


    /**
     * Helper to verify the phone code sent by user.
     *
     * @param verificationId The verification id.
     * @param code           the code user inputted manually.
     */

    private void verifyCode(String verificationId, String code) {
        progressBar.setVisibility(View.VISIBLE);
        // getCredential only pairs the id with the typed code; the code is checked during sign-in,
        // not here.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);

        signInWithCredential(credential);

    }


    /**
     * Helper to send the code again without a resend token and mark the
     * verification as in progress.
     */

    void resendVerificationCode(String phoneNumber) {
        progressBar.setVisibility(View.VISIBLE);
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this,
                verificationCallbacks);
        // The flag is set once the request is issued, so a recreation after this point makes
        // onStart send the code again.
        verificationInProgress = true;


    }


    /**
     * Helper to Signout a user
     */

    private void signOut() {
        auth.signOut();
        // The current user is null after signOut, so this state also hides both signed-in button
        // groups.
        refreshUi(VERIFY_NOT_STARTED);
    }

    private void disableViews(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }

    private void enableViews(View... views) {
        for (View v : views) {
            v.setEnabled(true);
        }
    }


    /**
     * Returns silently on a null or empty code. Otherwise it signs in with the verificationId
     * field, which must already hold the id from the code-sent step.
     */
    void submitCode(String code) {
        // more like the SMS verification code sent to user
        if (TextUtils.isEmpty(code)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        verifyCode(verificationId, code);

    }

    final void registerUser() {

        // Needs a signed-in user; if getCurrentUser() returns null, this line throws a
        // NullPointerException.
        phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
        phoneNumber.replace(countryCodeField.getText().toString(), "0");
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String pass = passwordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        String country = countryField.getText().toString();
        String userEmail = firstName.toLowerCase() + "." + lastName.toLowerCase() + System.currentTimeMillis() + "@accounts.example";
        userEmail = userEmail.replace(" ", "");
        // The checks stop at the first failure, which gets an error message and focus. The order
        // is first name, last name, empty password, fewer than 8 characters, then a confirmation
        // mismatch.
        if (TextUtils.isEmpty(firstName)) {
            firstNameField.setError("Enter Your Name");
            firstNameField.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            lastNameField.setError("Enter Your Surname");
            lastNameField.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(pass)) {
            passwordField.requestFocus();
            passwordField.setError("Enter password!");
            return;
        }

        if (pass.length() < 8) {
            passwordField.setError("Password too short, enter minimum 8 characters!");
            passwordField.requestFocus();
            return;
        }

        if (!pass.equals(confirmPassword)) {
            confirmPasswordField.setError("Password does not match");
            confirmPasswordField.requestFocus();
            return;
        }

        if (pass.isEmpty() || confirmPassword.isEmpty() || !pass.equals(confirmPassword) || lastName.isEmpty() ||
                firstName.isEmpty() || pass.length() < 8) {
            Snackbar.make(findViewById(android.R.id.content), "Please Fill The Required Filed",
                    Snackbar.LENGTH_SHORT)
                    .show();

            return;
        }

        // The progress bar stays up while the email/password account is created.
        // SignUpCompleteListener receives the names, country and email, and SignUpFailureListener
        // receives any failure.
        progressBar.setVisibility(View.VISIBLE);

        //create user
        auth.createUserWithEmailAndPassword(userEmail, pass).addOnCompleteListener(this, new SignUpCompleteListener(this
                , firstName, userEmail, lastName, country, userEmail)).
                addOnFailureListener(new SignUpFailureListener(this));
    }

    final void checkUserAccount() {

        Query userAccounts = FirebaseDatabase.getInstance().getReference("UserAccounts");

        phoneNumber = phoneNumberField.getText().toString();


        // An empty field stops here with an error, and no lookup starts.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumberField.setError("Invalid Phone Number");
            return;
        }

        // Example: with country code +44, a field of +4407700900123 becomes 07700900123, then
        // 7700900123 once the 0 is dropped, and +447700900123 after the code is prepended.
        phoneNumber = phoneNumber.replace(countryCodeField.getText().toString(), "");

        if (phoneNumber.startsWith("0")) {
            phoneNumber = phoneNumber.substring(1);

        }


        phoneNumber = countryCodeField.getText().toString() + phoneNumber;
        checkingAccount = false;
        progressBar.setVisibility(View.VISIBLE);
        // addValueEventListener stays registered, so UserAccountsListener receives the current
        // UserAccounts data and is called again on every later change to it.
        userAccounts.addValueEventListener(new UserAccountsListener(PhoneAuthActivity.this));
    }

    /**
     * Also rewrites phoneNumber as a side effect. The phone field itself is checked, so a selected
     * country code with an empty field is invalid.
     */
    final boolean isPhoneValid() {

        phoneNumber = phoneNumberField.getText().toString();
        phoneNumber = phoneNumber.replace(countryCodeField.getText().toString(),
                "");

        if (phoneNumber.startsWith("0")) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        }


        phoneNumber = countryCodeField.getText().toString() + phoneNumber;

        // Emptiness is judged on the raw field after phoneNumber has been rebuilt, so an empty
        // field still leaves phoneNumber as just the country code, for example +44.
        if (TextUtils.isEmpty(phoneNumberField.getText().toString())) {
            phoneNumberField.setError("Invalid phone number.");
            return false;
        }
        return true;
    }

    /**
     * Sets the auth display name to the first and last name with a space between them, and writes
     * a profile record under UserAccounts and the current user's uid. The two requests run
     * independently, each with its own listeners, and both need a signed-in user. The uid
     * parameter is stored inside the record, while the database path always uses the current
     * user's uid.
     */
    public void saveUserProfile(String firstName, String email,
                                String lastName, String country, String uid, String countryCode) {

        // Once this display name is set, updateUi for that user starts Main2Activity instead of
        // showing the signed-in buttons.
        UserProfileChangeRequest.Builder updateRequest = new UserProfileChangeRequest.Builder()
                .setDisplayName(firstName + " " + lastName);

        UserProfileChangeRequest profileUpdates = updateRequest.build();


        FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdates)
                .addOnCompleteListener(new VoidCompleteListener(PhoneAuthActivity.this));


        UploadUserProfile uploadUserProfile = new UploadUserProfile();
        uploadUserProfile.setName(firstName);
        uploadUserProfile.setLastName(lastName);
        uploadUserProfile.setImageUrl(null);
        uploadUserProfile.setCountry(country);
        uploadUserProfile.setStatus("Active");
        // phoneNumber holds whatever registerUser or the last normalization left in it. The report
        // counters start at 0, and each reporter field starts with the "<None>" placeholder.
        uploadUserProfile.setPhoneNumber(phoneNumber);
        uploadUserProfile.setUid(uid);
        uploadUserProfile.setCountryCode(countryCode);
        uploadUserProfile.setNudityReporter("<None>");
        uploadUserProfile.setNudityReports(0);
        uploadUserProfile.setViolenceReporter("<None>");
        uploadUserProfile.setViolenceReports(0);
        uploadUserProfile.setHarassmentReporter("<None>");
        uploadUserProfile.setHarassmentReports(0);

        FirebaseDatabase.getInstance().getReference("UserAccounts").child(
                FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(uploadUserProfile)
                .addOnSuccessListener(new SuccessListener(PhoneAuthActivity.this)).addOnFailureListener(new FailureListener(PhoneAuthActivity.this));
    }


    /**
     * Public and taking a View, which is the signature a layout onClick handler needs. It opens
     * the privacy page in whichever app handles ACTION_VIEW for that URL.
     */
    public void privacy(View view) {

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/agreements/privacy_policy.html")));
    }

    public void teamsAndCondition(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/agreements/terms_and_conditions.html")));

    }
}

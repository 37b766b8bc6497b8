/*
 * Sign-in screen that checks the phone and password fields, then signs in through Firebase
 * email/password auth using the phone number as the email. It also reads the "UserAccounts"
 * database node. Results come back through LoginSignInCompleteListener and
 * LoginProfileLookupListener, which are given this activity. The views are package-private so
 * those listeners can show progress and errors. onCreate binds the views and attaches the button
 * and key listeners that trigger these steps.
 */
package com.renrevia.statussaver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

public class LoginActivity extends AppCompatActivity {
    private Button btnLogin, btnSignup, btnReset;
    FirebaseAuth auth;
    EditText phoneField;
    EditText passwordField;
    RelativeLayout loadingLayout;
    ProgressBar progressBar;
    TextView errorText;

    /**
     * The value passed as email is the phone string built in attemptLogin. The completion listener
     * also gets the password.
     */
    void signIn(String email, String password) {
        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new LoginSignInCompleteListener(this, password));
    }

    final void attemptLogin() {
        // Spaces are stripped before use, so "082 123 4567" becomes "0821234567".
        String phone = phoneField.getText().toString().replace(" ", "");
        String password = passwordField.getText().toString();
        // The phone is checked first, so with both fields empty only the phone error is shown and
        // focused.
        if (TextUtils.isEmpty(phone)) {
            phoneField.setError("Enter Cellphone Number!");
            phoneField.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            passwordField.setError("Enter password!");
            passwordField.requestFocus();
        } else {
            // Sign-in and the "UserAccounts" lookup run at the same time. The spinner and overlay
            // are shown while both are pending.
            signIn(phone, password);
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            // addValueEventListener keeps listening after the first snapshot, so later changes to
            // "UserAccounts" also reach the lookup listener.
            FirebaseDatabase.getInstance().getReference("UserAccounts").addValueEventListener(new LoginProfileLookupListener(this, phone, password));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        auth = FirebaseAuth.getInstance();
        this.phoneField = findViewById(R.id.email);
        this.passwordField = findViewById(R.id.password);
        this.progressBar = findViewById(R.id.progressBar);
        this.loadingLayout = findViewById(R.id.layout_prograss);
        this.btnSignup = findViewById(R.id.btn_signup);
        this.btnLogin = findViewById(R.id.btn_login);
        this.btnReset = findViewById(R.id.btn_reset_password);
        this.errorText = findViewById(R.id.errortxt);
        // The error line starts empty and is filled only by the listeners.
        this.errorText.setText("");
        this.auth = FirebaseAuth.getInstance();
        // Each listener gets this activity so it can call back into attemptLogin or open other
        // screens.
        this.btnSignup.setOnClickListener(new LoginPhoneAuthClickListener(this));
        this.btnLogin.setOnClickListener(new LoginClickListener(this));
        this.passwordField.setOnKeyListener(new LoginKeyListener(this));
    }
}

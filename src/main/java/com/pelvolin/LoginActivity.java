/*
 * Collects an account, a password typed twice and a code, checks each one locally, and submits
 * them through AccountService.login. onCreate binds the widgets and creates the Handler before
 * addTextWatchers registers its listeners, so the handler exists whenever a watcher posts to it.
 * The code watcher stores its check result in config, and attemptLogin later compares that result
 * against an accepted value. The other watchers only reschedule delayed checks. The login callback
 * returns to the handler's thread before touching the dialog, and on success the account is
 * remembered one second later, just before the screen closes.
 */
package com.pelvolin;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fy.ayck.mi.R;

import core.common.util.text.strings.StringDecoder;
import core.common.util.text.strings.TextDecoder;
import core.sdk.user.account.AccountService;
import core.sdk.user.account.BaseActivity;

/**
 * Form with account, password, password confirmation and code fields that is submitted through AccountService.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Account input.
     */
    public EditText accountField;
    /**
     * Password input.
     */
    public EditText passwordField;
    /**
     * Repeated password input used for validation.
     */
    public EditText confirmPasswordField;
    /**
     * Code input.
     */
    public EditText codeField;
    /**
     * Close button.
     */
    public ImageView backButton;
    /**
     * Button that submits the form.
     */
    public ImageView realNameButton;
    /**
     * Tag used when logging the account input.
     */
    public String countryCode = TextDecoder.decode(new byte[]{}, 0);

    /**
     * Provides the password field to the password-match validator.
     */
    public static EditText getPasswordField(LoginActivity activity) {
        // Called from the confirm-field watcher; it returns the live widget, so the caller reads
        // whatever text is in the field at that moment.
        return activity.passwordField;
    }

    /**
     * Provides the log tag.
     */
    public static String getCodeText(LoginActivity activity) {
        return activity.countryCode;
    }

    /**
     * Submits the form.
     */
    public static void startRealNameLogin(LoginActivity activity) {
        // Indirection used by the submit button's click listener; it only runs attemptLogin on the
        // given instance.
        activity.attemptLogin();
    }

    /**
     * Initializes the form widgets, the handler and the input listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p39);
        // Each lookup must run after setContentView; otherwise it finds no view, and
        // addTextWatchers would fail on the first field it touches.
        backButton = findViewById(R.id.twg);
        accountField = findViewById(R.id.pvm);
        passwordField = findViewById(R.id.bk8);
        confirmPasswordField = findViewById(R.id.p4l);
        codeField = findViewById(R.id.u3h);
        realNameButton = findViewById(R.id.tv_realname_login);
        // Created on the thread running onCreate, so runnables posted by the watchers and the
        // login callback run on that thread's looper.
        handler = new Handler();
        addTextWatchers();
    }

    /**
     * Validates the form and submits it; closes the screen shortly after a successful result.
     */
    public final void attemptLogin() {
        // Checks run in a fixed order and stop at the first failure, so only one message appears
        // per attempt; every value is trimmed, so a field holding only spaces counts as empty.
        String account = accountField.getText().toString().trim();
        if (account.length() == 0) {
            showError(StringDecoder.decode(new byte[]{}, 155));
            return;
        }
        String password = passwordField.getText().toString().trim();
        if (password.length() == 0) {
            showError(TextDecoder.decode(new byte[]{}, 177));
            return;
        }
        String confirmPassword = confirmPasswordField.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showError(TextDecoder.decode(new byte[]{}, 210));
            return;
        }
        String code = codeField.getText().toString().trim();
        if (code.length() == 0) {
            showError(StringDecoder.decode(new byte[]{}, 0));
            return;
        }
        // The empty-field checks run first, so an empty account gets the empty-field message
        // rather than the substring message.
        if (!account.contains(StringDecoder.decode(new byte[]{}, 244))) {
            showError(TextDecoder.decode(new byte[]{}, 18));
            return;
        }
        // Compares trimmed values, so passwords that differ only by leading or trailing spaces
        // count as matching.
        if (!password.equals(confirmPassword)) {
            showError(StringDecoder.decode(new byte[]{}, 41));
            return;
        }
        // The last code validation result must match the accepted value.
        if (!config.equals(TextDecoder.decode(new byte[]{}, 221))) {
            showError(config);
            return;
        }

        // Kept in a field so the callback can dismiss it later.
        progressDialog = ProgressDialog.show(this, "", StringDecoder.decode(new byte[]{}, 126));
        // Inside onResult, the int parameter code shadows the local code string; a result of 0 is
        // treated as success.
        AccountService.getInstance().login(account, password, code, new AccountService.LoginCallback() {
            @Override
            public void onResult(final int code, final String message, final int userId) {
                // Posting moves the dismissal and the messages onto the handler's looper,
                // whichever thread AccountService uses to invoke the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (code == 0) {
                            showError(StringDecoder.decode(new byte[]{}, 97));
                            // The 1000 ms delay leaves the success message visible; the account is
                            // stored only after the delay, right before finish().
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BaseActivity.accountStore.remember(account);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            // Any nonzero result shows a prefix plus the returned message, and the
                            // form stays open for another attempt.
                            showError(TextDecoder.decode(new byte[]{}, 168) + message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Attaches live validation and navigation listeners to the form.
     */
    public final void addTextWatchers() {
        accountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(getCodeText(LoginActivity.this), StringDecoder.decode(new byte[]{}, 67)
                        + s.toString().trim());
                // Removing the pending check first makes each edit restart the 3000 ms timer. The
                // account check therefore runs only after three seconds without edits, and it is
                // not scheduled at all once the text contains the required substring.
                LoginActivity.this.handler.removeCallbacks(accountCheck);
                if (!s.toString().trim().contains(TextDecoder.decode(new byte[]{}, 176))) {
                    LoginActivity.this.handler.postDelayed(accountCheck, 3000);
                }
            }
        });
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LoginActivity.this.handler.removeCallbacks(confirmCheck);
                // Compares untrimmed text, unlike attemptLogin. Editing only the password field
                // never triggers this check.
                if (!getPasswordField(LoginActivity.this).getText().toString().equals(s.toString())) {
                    LoginActivity.this.handler.postDelayed(confirmCheck, 3000);
                }
            }
        });
        codeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LoginActivity.this.handler.removeCallbacks(codeCheck);
                // The check runs synchronously on every edit, and its result goes into the shared
                // config field that attemptLogin reads; only the follow-up codeCheck is delayed.
                config = app.identity.StringDecoder.checkIdNumber(s.toString().trim());
                // A delayed check is scheduled only when the result differs from one specific
                // value.
                if (!config.equals(StringDecoder.decode(new byte[]{}, 50))) {
                    LoginActivity.this.handler.postDelayed(codeCheck, 3000);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade starts on the view, but finish() is called immediately, so the screen
                // can close before the 300 ms animation ends.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.f, 1.f).setDuration(300).start();
                finish();
            }
        });
        realNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.f, 1.f).setDuration(300).start();
                // Uses the same 300 ms fade as the back button, then submits the form through the
                // static helper.
                startRealNameLogin(LoginActivity.this);
            }
        });
    }
}

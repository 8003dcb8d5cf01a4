/*
 * Runs a registration screen: it binds the layout's inputs, watches three of them to show delayed
 * hints, and on the next-step button validates every field before passing phone, password, name
 * and code to AccountService.register. Both buttons first require the agreement checkbox; if it is
 * unchecked, a non-cancelable dialog offers to tick it and continue. The inherited handler drives
 * both the hint delays and the paced steps after registration. The config result written by the
 * code-field watcher is reread by submitRegistration, so that watcher must have run for submission
 * to pass.
 */
package com.dalledex;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fy.ayck.mi.R;

import sdk.common.util.string.codec.StringCodec;
import sdk.common.util.string.codec.StringDecoder;
import core.ui.AgreementManager;
import core.sdk.user.account.AccountService;
import core.sdk.user.account.BaseActivity;

public class RegisterActivity extends BaseActivity {

    /**
     * Tag for the phone watcher's log line.
     */
    public String logTag = StringCodec.decode(new byte[]{}, 5);

    public ImageView submitButton;

    public EditText phoneInput;

    public EditText passwordInput;

    public EditText confirmPasswordInput;

    public EditText nameInput;

    public EditText codeInput;

    public ImageView realNameButton;

    public TextView agreementText;

    public CheckBox agreeCheckBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_7);

        submitButton = (ImageView) findViewById(R.id.twg);
        phoneInput = (EditText) findViewById(R.id.pvm);
        passwordInput = (EditText) findViewById(R.id.bk8);
        confirmPasswordInput = (EditText) findViewById(R.id.p4l);
        nameInput = (EditText) findViewById(R.id.o80);
        codeInput = (EditText) findViewById(R.id.u3h);
        realNameButton = (ImageView) findViewById(R.id.tv_realname_register);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreeCheckBox = (CheckBox) findViewById(R.id.g3u);

        // Created before initListeners because every watcher and the registration callback post to
        // this handler.
        handler = new Handler();

        initListeners();
    }


    /**
     * Attaches watchers to the phone, confirm-password and code fields, click handling to both
     * image buttons, and then the agreement links.
     */
    public final void initListeners() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i(logTag, StringCodec.decode(new byte[]{}, 79) + editable.toString().trim());
                // Cancels any pending hint before deciding, so only the last edit can schedule
                // one: three characters typed within a second leave a single check that fires 3000
                // ms after the third.
                handler.removeCallbacks(accountCheck);
                //格式不符，延迟提示
                if(!editable.toString().trim().contains(StringCodec.decode(new byte[]{}, 242))) {
                    // Posted only when the trimmed phone lacks the required substring, so a valid
                    // entry clears any earlier pending hint without scheduling a new one.
                    handler.postDelayed(accountCheck, 3000);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Compares untrimmed text, unlike submitRegistration, which trims both sides; "abc
                // " against "abc" schedules a hint here but passes at submission.
                handler.removeCallbacks(confirmCheck);
                //两次密码不相同，延迟提示
                if(!passwordInput.getText().toString().equals(editable.toString())) {
                    handler.postDelayed(confirmCheck, 3000);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                handler.removeCallbacks(codeCheck);
                //校验未通过，延迟提示
                config = app.identity.StringDecoder.checkIdNumber(editable.toString().trim());
                // config keeps the latest check result for submitRegistration; the hint is
                // scheduled only when that result differs from the accepted value.
                if(!config.equals(StringDecoder.decode(new byte[]{}, 45))) {
                    handler.postDelayed(codeCheck, 3000);
                }
            }
        });

        //关闭
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the tapped view from transparent to opaque over 300 ms as press feedback.
                ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(300).start();

                // Unchecked agreement opens a dialog; the neutral button only dismisses it,
                // leaving the screen open.
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(StringCodec.decode(new byte[]{}, 183))
                            .setMessage(StringCodec.decode(new byte[]{}, 153))
                            .setCancelable(false)
                            .setNeutralButton(StringCodec.decode(new byte[]{}, 20), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(StringDecoder.decode(new byte[]{}, 17), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Accepting ticks the box and then closes the screen, the same
                                    // outcome as tapping when it was already checked.
                                    agreeCheckBox.setChecked(true);
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create().show();
                } else {
                    finish();
                }
            }
        });

        //下一步点击
        realNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(300).start();

                // Same agreement gate as the other button, but acceptance continues into
                // submission instead of closing.
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(StringCodec.decode(new byte[]{}, 213))
                            .setMessage(StringDecoder.decode(new byte[]{}, 66))
                            .setCancelable(false)
                            .setNeutralButton(StringCodec.decode(new byte[]{}, 197), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(StringDecoder.decode(new byte[]{}, 36), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    agreeCheckBox.setChecked(true);
                                    dialog.dismiss();
                                    // Runs only after the box has been ticked, so submission
                                    // always happens with the agreement accepted.
                                    submitRegistration();
                                }
                            }).create().show();
                } else {
                    submitRegistration();
                }
            }
        });

        linkAgreementText();
    }

    public final void linkAgreementText() {
        // Rebuilds from plain text, dropping any styling the layout gave the view.
        SpannableStringBuilder sb = new SpannableStringBuilder(agreementText.getText().toString());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getInstance().showUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets red without calling the parent method, so the default link colour and
                // underline are not applied.
                ds.setColor(Color.RED);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getInstance().showPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };

        // Highlights characters 6 to 9 and 11 to 14 of the label, with character 10 left plain
        // between them. A label shorter than 15 characters makes setSpan throw
        // IndexOutOfBoundsException. With an exclusive-inclusive span, text inserted at a span's
        // end grows that span.
        sb.setSpan(clickableSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(clickableSpan2, 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod, taps on the text would not reach the clickable spans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(sb);
    }


    /**
     * Validates the fields, then registers and, on success, remembers the phone and closes the
     * screen.
     */
    public final void submitRegistration() {

        final String phone = phoneInput.getText().toString().trim();
        // Checks run in field order and each failure shows its message and returns, so only the
        // first problem is reported.
        if (phone.length() == 0) {
            showError(StringDecoder.decode(new byte[]{}, 81));
            return;
        }

        final String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showError(StringCodec.decode(new byte[]{}, 77));
            return;
        }

        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showError(StringCodec.decode(new byte[]{}, 92));
            return;
        }

        String name = nameInput.getText().toString().trim();
        if (name.length() == 0) {
            showError(StringDecoder.decode(new byte[]{}, 166));
            return;
        }

        String code = codeInput.getText().toString().trim();
        if (code.length() == 0) {
            showError(StringCodec.decode(new byte[]{}, 141));
            return;
        }

        // Repeats the phone watcher's rule: the trimmed phone must contain a fixed substring.
        if (!phone.contains(StringDecoder.decode(new byte[]{},
                239))) {
            showError(StringCodec.decode(new byte[]{}, 138));
            return;
        }

        // Unlike the confirm watcher, this compares the trimmed values.
        if (!password.equals(confirmPassword)) {
            showError(StringDecoder.decode(new byte[]{}, 82));
            return;
        }

        // The error shown is config itself, so the message comes from the code check rather than a
        // fixed string.
        if (!config.equals(StringDecoder.decode(new byte[]{}, 95))) {
            showError(config);
            return;
        }

        // Shown after all checks pass and dismissed first in the callback, covering the network
        // call.
        progressDialog = ProgressDialog.show(this, "", StringDecoder.decode(new byte[]{}, 217));

        AccountService.getInstance().register(phone, password, name, code, new AccountService.LoginCallback() {
            @Override
            public void onResult(final int code, String message, int status) {
                // Dismissed before any delay, so the dialog closes as soon as the result arrives,
                // whatever the code.
                progressDialog.dismiss();

                // The result is shown 1000 ms after the callback rather than immediately.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A code of 0 counts as success. Any other value shows a fixed prefix
                        // followed by the service's message.
                        if (code == 0) {
                            showError(StringDecoder.decode(new byte[]{}, 153));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The phone is stored only on success, 1000 ms after the
                                    // success message, so the screen closes about 2000 ms after
                                    // the callback.
                                    accountStore.remember(phone);
                                    finish();
                                }
                            }, 1000);

                        } else {
                            // The screen stays open after a failure, so the user can correct the
                            // fields and submit again.
                            showError(StringCodec.decode(new byte[]{}, 160) + message);
                        }
                    }
                }, 1000);
            }
        });
    }
}

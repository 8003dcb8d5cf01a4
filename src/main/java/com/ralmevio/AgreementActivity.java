/*
 * Shows the agreement screen and records the user's agree or refuse choice through
 * AgreementManager. onCreate sets up the window, the age tags and the age-tips image from
 * SdkConfig, and a text whose clickable ranges are built by createSpannableString; each link opens
 * a document through PolicyManager for companyIndex. Button clicks go through onClick by view tag.
 * The agreement flag from getAgreementFlag decides whether a refusal finishes at once or first
 * shows a non-cancelable second dialog from showCancelDialog. Agreeing or refusing tells the
 * manager, then its listener if one is set, then finishes the activity.
 */
package com.ralmevio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.fy.ayck.mi.R;

import core.base.base.util.util.StringDecoder;
import core.base.base.util.util.TextDecoder;
import core.sdk.base.base.config.SdkConfig;
import core.sdk.base.base.policy.PolicyManager;
import core.sdk.base.base.util.EventTracker;
import core.sdk.base.util.log.LogUtil;
import core.sdk.base.util.log.PageTracker;
import core.ui.AgreementManager;
import core.ui.core.SizedDialog;

public class AgreementActivity extends FragmentActivity implements View.OnClickListener {
    private Button closeBtn;
    private Button negativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Set by showCancelDialog; its own button listeners dismiss it through this field.
     */
    private Dialog cancelDialog;

    /**
     * Hidden while the cancel dialog is showing and made visible again when that dialog returns to
     * this screen.
     */
    private View rootView = null;

    private final String TAG = StringDecoder.decode(new byte[]{}, 179);

    /**
     * flag holds the age-tips value read in onCreate and later passed to getAgeTipsUrl in onClick;
     * companyIndex comes from the launching intent and is passed to every PolicyManager open call.
     */
    public int flag = 0;
    public int companyIndex = 0;

    /**
     * 关闭协议弹窗
     */
    private void closeDialog() {
        // Same order as the agree path in onClick: the manager first, then the optional listener,
        // then finish.
        AgreementManager.getInstance(this).refuse();
        if (AgreementManager.getInstance(this).listener !=null){
            AgreementManager.getInstance(this).listener.onRefuse();
        }
        finish();
    }

    private Dialog createMyDialog(Context context, String title, String positiveStr, String nagativeStr,
                                  View.OnClickListener okBtnClickListener, View.OnClickListener cancelBtnClickListener, View.OnClickListener cancelBtnClickListener2) {
        // findViewById below only finds the views once setContentView has inflated prv into the
        // dialog.
        final Dialog normalDialog = new SizedDialog(context, 330, -2, R.layout.prv, R.style.uxb);
        normalDialog.setContentView(R.layout.prv);
        TextView topic = normalDialog.findViewById(R.id.eu0);
        Button okBtn = normalDialog.findViewById(R.id.btn_positive);
        Button cancelBtn = normalDialog.findViewById(R.id.btn_negative);
        AppCompatImageView close = normalDialog.findViewById(R.id.l6o);

        // LinkMovementMethod must be set on the TextView, or taps on the ClickableSpans are not
        // delivered; onCreate does the same for the main text.
        topic.setMovementMethod(LinkMovementMethod.getInstance());
        topic.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);

        okBtn.setText(positiveStr);
        cancelBtn.setText(nagativeStr);

        // A null listener leaves that control without a click handler, so tapping it does nothing.
        if (okBtnClickListener != null) {
            okBtn.setOnClickListener(okBtnClickListener);
        }
        if (cancelBtnClickListener != null) {
            cancelBtn.setOnClickListener(cancelBtnClickListener);
        }
        if (cancelBtnClickListener2 != null) {
            close.setOnClickListener(cancelBtnClickListener2);
        }

        return normalDialog;
    }

    /**
     * Builds the agreement text with coloured, clickable ranges. The string and offsets depend on
     * type and on whether SdkConfig has service terms; with terms, a third link is added. Offsets
     * are character positions inside the chosen string resource, so changing those strings means
     * changing these numbers.
     */
    private SpannableStringBuilder createSpannableString(int type) {
        String agreementText = SdkConfig.getInstance().getServiceTerms();
        String topic = TextUtils.isEmpty(agreementText) ? getResources().getString(R.string.hcd) : getResources().getString(R.string.kk1);
        // Worked ranges: type 0 gives the agreement span [7,13), privacy [14,20) and terms
        // [21,29); type 1 gives [2,6), [7,11) and [12,18). protocalStart is the length of both the
        // agreement and privacy ranges. setSpan throws if a range runs past the end of the string.
        int addStart = 7;
        int bookNamStart = 8;
        int protocalStart = 6;
        int privacyStart = 21;
        int privacyEnd = 14;
        if (type == 1) {
            topic = TextUtils.isEmpty(agreementText) ? getResources().getString(R.string.tbp) : getResources().getString(R.string.ise);
            bookNamStart = 6;
            protocalStart = 4;
            privacyStart = 12;
            privacyEnd = 7;
            addStart = 2;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(topic);

        // Without terms only two ranges are coloured, and the terms range gets neither colour nor
        // link.
        if (TextUtils.isEmpty(agreementText)) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(TextDecoder.decode(new byte[]{}, 33)))
                    , addStart, addStart + protocalStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(TextDecoder.decode(new byte[]{}, 210)))
                    , privacyEnd, privacyEnd + protocalStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 212)))
                    , addStart, addStart + protocalStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 42)))
                    , privacyEnd, privacyEnd + protocalStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(TextDecoder.decode(new byte[]{}, 165)))
                    , privacyStart, privacyStart + bookNamStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Tracks an event, then opens the user agreement; the privacy span below does the same two
        // steps in the other order.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 185))); // 改变链接文本的颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View widget) {
                EventTracker.track(TextDecoder.decode(new byte[]{}, 30));
                PolicyManager.getInstance().openUserAgreement(AgreementActivity.this, companyIndex);
            }
        };
        builder.setSpan(clickableSpan, addStart, addStart + protocalStart, 0);

        ClickableSpan privacySpan = new ClickableSpan() {//设置隐私政策的点击事件
            @Override
            public void onClick(View widget) {
                PolicyManager.getInstance().openPrivacyPolicy(AgreementActivity.this, companyIndex);
                EventTracker.track(StringDecoder.decode(new byte[]{}, 226));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 208))); // 改变链接文本的颜色
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        builder.setSpan(privacySpan, privacyEnd, privacyEnd + protocalStart, 0);

        // The terms link is added under the same condition as its colour in the else branch above.
        if (!TextUtils.isEmpty(agreementText)) {
            ClickableSpan termSpan = new ClickableSpan() {//服务条款
                @Override
                public void onClick(View widget) {
                    PolicyManager.getInstance().openTerms(AgreementActivity.this, companyIndex);
                    EventTracker.track(StringDecoder.decode(new byte[]{}, 51));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 162))); // 改变链接文本的颜色
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };
            builder.setSpan(termSpan, privacyStart, privacyStart + bookNamStart, 0);
        }

        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the app targets API 28 or higher and the device runs API 26 or 27, the orientation
        // request is skipped and only logged; otherwise the orientation from SdkConfig is applied.
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && currentApiVersion >= Build.VERSION_CODES.O && currentApiVersion < Build.VERSION_CODES.P) {
            LogUtil.log(TextDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 36));
        } else {
            setRequestedOrientation(SdkConfig.getInstance().getOrientation());
        }
        SdkConfig.getInstance().onActivityCreate(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.zt1);
        rootView = findViewById(R.id.gjn);

        // Full width, height wrapping the content, centred in the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // 角标位置
        TextView age8Tip = findViewById(R.id.v09);
        final TextView age12Tip = findViewById(R.id.kbh);
        TextView age18Tip = findViewById(R.id.itd);

        // All three tips start hidden; the loop shows each one whose substring appears in any tag,
        // so one tag can show several tips and a tag matching none shows nothing.
        age8Tip.setVisibility(View.GONE);
        age12Tip.setVisibility(View.GONE);
        age18Tip.setVisibility(View.GONE);

        String[] itemArray = SdkConfig.getInstance().getAgeTags();
        if (itemArray != null && itemArray.length > 0) {
            for (int i = 0; i < SdkConfig.getInstance().getAgeTags().length; i++) {
                String msg = SdkConfig.getInstance().getAgeTags()[i];
                if (msg.contains(TextDecoder.decode(new byte[]{}, 211))) {
                    age12Tip.setVisibility(View.VISIBLE);
                    age12Tip.setText(getResources().getString(R.string.inz) + getResources().getString(R.string.jco));
                }

                if (msg.contains(StringDecoder.decode(new byte[]{}, 170))) {
                    age8Tip.setVisibility(View.VISIBLE);
                    age8Tip.setText(getResources().getString(R.string.q1i) + getResources().getString(R.string.x1z));
                }

                if (msg.contains(StringDecoder.decode(new byte[]{}, 221))) {
                    age18Tip.setVisibility(View.VISIBLE);
                    age18Tip.setText(getResources().getString(R.string.r35) + getResources().getString(R.string.b1c));
                }
            }
        } else {
            // With no tags configured, the age12Tip text is shown by default.
            age12Tip.setVisibility(View.VISIBLE);
            age12Tip.setText(getResources().getString(R.string.inz) + getResources().getString(R.string.jco));
        }

        // Defaults to 0 when the intent has no such extra.
        companyIndex = getIntent().getIntExtra(TextDecoder.decode(new byte[]{}, 250), 0);
        TextView privacy = findViewById(R.id.a2r);
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
        privacy.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        // Tags 1, 2 and 3 mark close, positive and negative for onClick; ageAppropriateTips gets
        // no tag, so its clicks reach the id branch there.
        closeBtn = findViewById(R.id.pak);
        closeBtn.setTag(Integer.valueOf(1));

        negativeBtn = findViewById(R.id.pob);
        negativeBtn.setTag(Integer.valueOf(3));

        positiveBtn = findViewById(R.id.pkg);
        positiveBtn.setTag(Integer.valueOf(2));

        ageAppropriateTips = findViewById(R.id.nxt);

        LogUtil.log(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 98) + SdkConfig.getInstance().getAgeTipsFlag());

        // Stored in the field for onClick; values other than 1, 2 or 3 hide the image.
        flag = SdkConfig.getInstance().getAgeTipsFlag();
        switch (flag) {
            case 1: {
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.xhe));
                break;
            }
            case 2: {
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.tz_));
                break;
            }
            case 3: {
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.drw));
                break;
            }
            default: {
                ageAppropriateTips.setVisibility(View.GONE);
            }
        }

        closeBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        // This local shadows the field: it holds the agreement flag, leaving the field with the
        // age-tips value. The negative button is shown only for agreement flags 4, 5 or 6.
        int flag = getAgreementFlag();
        if (flag == 4 || flag == 5 || flag == 6) {
            negativeBtn.setVisibility(View.VISIBLE);
        } else {
            negativeBtn.setVisibility(View.GONE);
        }

        PageTracker.track(this);

        EventTracker.track(TextDecoder.decode(new byte[]{}, 248));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 阻止返回隐藏
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps -1 to 6, so an unset flag behaves exactly as 6: close and negative both open the cancel
     * dialog, and its negative button refuses and finishes.
     */
    private int getAgreementFlag() {
        int flag = PolicyManager.getInstance().getAgreementFlag();
        if (flag == -1) {
            flag = 6;
        }
        return flag;
    }

    /**
     * Returning false leaves touches on the activity itself unhandled here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            int tag = (int) v.getTag();
            switch (tag) {
                case 1:
                    EventTracker.track(StringDecoder.decode(new byte[]{}, 187));
                    // Close asks again through the cancel dialog for flags 2, 3, 5 and 6; any
                    // other flag, such as 1 or 4, refuses at once.
                    int agreementFlag = getAgreementFlag();
                    if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    EventTracker.track(StringDecoder.decode(new byte[]{}, 201));

                    // Agree follows the same order as closeDialog: manager, optional listener,
                    // then finish.
                    AgreementManager.getInstance(this).agree();
                    if (AgreementManager.getInstance(this).listener !=null){
                        AgreementManager.getInstance(this).listener.onAgree();
                    }
                    finish();
                    break;
                case 3:
                    EventTracker.track(StringDecoder.decode(new byte[]{}, 232));
                    // Negative asks again only for flags 5 and 6; flag 4, the other value that
                    // shows this button, refuses at once.
                    int flag = getAgreementFlag();
                    if (flag != 5 && flag != 6) {
                        closeDialog();
                    } else {
                        showCancelDialog(flag);
                    }
                    break;
            }
        } else {
            int id = v.getId();
            if (id == R.id.nxt) {
                // Uses the age-tips field, not the agreement flag; a null or empty URL opens
                // nothing.
                String url = SdkConfig.getInstance().getAgeTipsUrl(AgreementActivity.this, flag);
                if (!TextUtils.isEmpty(url)) {
                    SdkConfig.getInstance().openUrl(AgreementActivity.this, url);
                }
            }
        }
    }

    /**
     * Shows a confirm dialog and hides rootView while it is up. Its positive button agrees and
     * finishes as tag 2 does; its negative button refuses and finishes for flag 3 or 6 and
     * otherwise returns to the main screen; the close icon always returns to the main screen.
     */
    private void showCancelDialog(final int flag) {
        EventTracker.track(StringDecoder.decode(new byte[]{}, 137));
        // The listeners read cancelDialog when clicked, which is after this assignment, so the
        // field is set by then.
        cancelDialog = createMyDialog(this, "",
                getString(R.string.y0_), getString(R.string.g8s),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track(StringDecoder.decode(new byte[]{}, 188));
                        cancelDialog.cancel();
                        AgreementManager.getInstance(AgreementActivity.this).agree();
                        if (AgreementManager.getInstance(AgreementActivity.this).listener !=null){
                            AgreementManager.getInstance(AgreementActivity.this).listener.onAgree();
                        }
                        finish();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(TextDecoder.decode(new byte[]{}, 250));
                if (flag == 3 || flag == 6) {
                    cancelDialog.cancel();
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(TextDecoder.decode(new byte[]{}, 48));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        cancelDialog.setCancelable(false); //设置false 不能通过返回按钮取消对话，默认是true
        // With back and outside touches both disabled, only the three dialog controls dismiss it.
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();

        // Hidden after show so only the dialog is seen; both return paths make it VISIBLE again,
        // while the finish paths leave it hidden.
        rootView.setVisibility(View.INVISIBLE);
    }
}

/*
 * Shows an agreement screen for the license and privacy policy and records acceptance in shared
 * preferences. On creation, an earlier acceptance whose stored version is at least
 * getAcceptedVersion ends the screen at once, subject to canFinish; otherwise the layout is filled
 * with HTML link text whose underlines are removed. The Accept and Close buttons stay hidden
 * behind a More button until the content is scrolled to within ten density-independent pixels of
 * its bottom, checked after the first layout and on every scroll. Subclasses can raise the
 * required version or refuse finishing.
 */
package com.lorvonix.tools.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.alarms.activity.BaseActivity;
import com.lorvonix.alarms.info.WelcomeVersionProvider;
import com.lorvonix.alarms.pro.R;
import com.lorvonix.tools.DeviceUtils;
import com.lorvonix.tools.DisplayUtils;

/**
 * Base custom activity which handles End-user License Agreement.
 */
public class WelcomeActivity extends BaseActivity implements ScrollViewEx.ScrollListener {

    private Button acceptButton;
    private Button closeButton;
    private Button moreButton;
    private View placeHolder;
    private ScrollViewEx scrollView;
    private boolean bottomReached = false;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An install that never accepted reads -1, which is below the base required version 0.
        if (isAccepted()) {
            finishIfReady();
            return;
        }

        // show the GUI
        setContentView(R.layout.welcome);

        TextView welcomeDataView = findViewById(R.id.textViewDataMessage2);
        TextView welcomeView = findViewById(R.id.textViewAgree);

        // The privacy link is passed in as an anchor tag so Html.fromHtml turns it into a URLSpan
        // inside the translated sentence.
        String welcomeDataMessage = String.format(getResources().getString(
                R.string.welcome_data_message2),
                "<a href=\"http://www.alarmsapp.example/privacy-policy.html\">" +
                        getResources().getString(R.string.privacy_policy) + "</a>"
        );

        welcomeDataView.setText(Html.fromHtml(welcomeDataMessage));
        // LinkMovementMethod makes the URLSpans respond to taps.
        welcomeDataView.setMovementMethod(LinkMovementMethod.getInstance());

        String welcomeMessage = String.format(
                getResources().getString(R.string.welcome_agree),
                "<a href=\"http://www.alarmsapp.example/eula.html\">" +
                        getResources().getString(R.string.eula) + "</a>",
                "<a href=\"http://www.alarmsapp.example/privacy-policy.html\">" +
                        getResources().getString(R.string.privacy_policy) + "</a>");

        welcomeView.setText(Html.fromHtml(welcomeMessage));
        welcomeView.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs after the HTML text is set, since it rebuilds that text from the spans fromHtml
        // produced.
        stripUnderlines(welcomeDataView);
        stripUnderlines(welcomeView);

        acceptButton = findViewById(R.id.btnAccept);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept(v);
            }
        });

        closeButton = findViewById(R.id.btnClose);
        moreButton = findViewById(R.id.btnMore);
        placeHolder = findViewById(R.id.viewPlaceHolder);

        scrollView = findViewById(R.id.scrollContent);
        scrollView.setScrollViewListener(this);

        final RelativeLayout panel = findViewById(R.id.panelWindow);
        // The bottom check needs measured heights, so it waits for the first layout; content that
        // fits without scrolling shows the buttons at once.
        panel.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists only from Jelly Bean on; older
                        // versions need the deprecated name.
                        if (DeviceUtils.isJellyBeanOrLater()) {
                            panel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            panel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        checkBottomReached(scrollView);
                    }
                });
    }

    /**
     * Used both after acceptance and when an earlier acceptance is found; when canFinish is false
     * the screen stays open.
     */
    private void finishIfReady() {
        if (canFinish()) {
            finish();
        }
    }

    public void accept(View v) {
        saveAcceptance();
        finishIfReady();
    }

    public void close(View v) {
        finish();
    }

    public void more(View v) {
        // Scrolls by 95% of the visible height so a strip of the previous page stays in view; a
        // 1000 px view moves 950 px.
        scrollView.smoothScrollBy(0, (int) (0.95 * scrollView.getHeight()));
    }

    private boolean isAccepted() {
        SharedPreferences sp = getSharedPreferences("spWelcomeScreen", Context.MODE_PRIVATE);
        int accepted = sp.getInt("accepted", -1);
        return accepted >= getAcceptedVersion();
    }

    protected int getAcceptedVersion() {
        return 0;
    }

    private void saveAcceptance() {
        SharedPreferences sp = getSharedPreferences("spWelcomeScreen", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        WelcomeVersionProvider versionProvider = new WelcomeVersionProvider();
        // Stores the provider's current version, which isAccepted later compares with
        // getAcceptedVersion.
        editor.putInt("accepted", versionProvider.getVersion(this));
        // commit writes synchronously, so the acceptance is stored before the activity may finish.
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close(null);
    }

    protected boolean canFinish() {
        return true;
    }

    private void stripUnderlines(TextView textView) {
        // Copies the shown text into a mutable spannable so its spans can be swapped.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // The replacement keeps the same URL and the same character range as the span it
            // replaces.
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    @Override
    public void onScrollChanged(ScrollViewEx scrollView, int x, int y, int oldx, int oldy) {
        checkBottomReached(scrollView);
    }

    private void checkBottomReached(ScrollViewEx scrollContainer) {
        // diff is the gap between the content's bottom and the bottom of the visible window; a
        // child bottom of 2000, height 800 and scrollY 1180 give 20, which passes at density 2,
        // where the limit is 20.
        int diff = (scrollContainer.getChildAt(
                scrollContainer.getChildCount() - 1).getBottom() -
                (scrollContainer.getHeight() + scrollContainer.getScrollY())
        );
        if (diff <= DisplayUtils.getDisplayMetrics(this).density * 10.0F) {
            // bottomReached makes the switch happen only once; the buttons are never hidden again.
            if (!bottomReached) {
                showAcceptButtons(true);
            }
        }
    }

    private void showAcceptButtons(boolean show) {
        acceptButton.setVisibility(show ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(show ? View.GONE : View.VISIBLE);
        placeHolder.setVisibility(show ? View.GONE : View.VISIBLE);
        bottomReached = true;
    }

    /**
     * Keeps URLSpan's link color and click handling but turns off the underline when drawn.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}

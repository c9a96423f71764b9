/*
 * Covers the text and web page screens: the agreement screen loads its text from the backend by
 * key, About Us holds two clickable spans that open RewardWebActivity pages, and the two generic
 * web screens load the address passed in their extras. Every web check reads the last address
 * given to the screen's shadowed WebView, so no page is actually fetched or rendered.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.start;
import static com.cy.yyjia.zhe28.TestScreens.startNext;
import static com.cy.yyjia.zhe28.TestScreens.string;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    @Before
    public void setUp() {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
    }

    /**
     * The Robolectric WebView shadow records the address passed to loadUrl, which is what these
     * checks compare.
     */
    private static String lastUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void agreementTextsAboutLinksAndWebPages() {
        // The extra site_help_key chooses which text the agreement screen asks the backend for;
        // its title is set from the same key.
        AgreementActivity agreement = start(AgreementActivity.class, "site_help_key", "privacyPolicy");
        // The content arrives with the backend's answer, so the test waits until the text view is
        // no longer empty.
        TestBackend.idleUntil(() -> !text(agreement, R.id.tv_content).isEmpty());
        assertEquals(string(R.string.privacy_policy), text(agreement, R.id.tv_title));
        assertTrue(text(agreement, R.id.tv_content).contains("我们仅在提供服务所必需的范围内收集"));

        AboutUsActivity about = start(AboutUsActivity.class);
        TextView links = about.findViewById(R.id.tvPrivacyContent);
        // The spans are taken from the text as set; the test expects the one at index 0 to open
        // the agreement and the one at index 1 the help page.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        // Calling onClick on the span directly stands in for a tap on that part of the text.
        spans[0].onClick(links);
        assertEquals(HttpConstants.URL_APP_AGREEMENT, lastUrl(startNext(about, RewardWebActivity.class)));
        spans[1].onClick(links);
        assertEquals(HttpConstants.URL_APP_HELP, lastUrl(startNext(about, RewardWebActivity.class)));

        String page = TestBackend.url + "news/7.html";
        // SimpleWebViewActivity takes the page address under the extra key game_id and loads it
        // unchanged.
        assertEquals(page, lastUrl(start(SimpleWebViewActivity.class, "game_id", page)));
        TaskWebActivity task = start(TaskWebActivity.class, "open_url", page, "open_title", "任务大厅");
        assertEquals(page, lastUrl(task));
        assertEquals("任务大厅", text(task, R.id.tv_title));
        // The left icon in the title bar finishes the web screen.
        click(task, R.id.iv_left);
        assertTrue(task.isFinishing());
    }
}

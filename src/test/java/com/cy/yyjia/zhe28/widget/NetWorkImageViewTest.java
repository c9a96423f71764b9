/*
 * Fetches the banner list from the TestBackend server and, for each entry, builds a
 * NetWorkImageView page, binds the entry with UpdateUI and clicks the page's view. Each click must
 * start GameDetailActivity, and the game_id extras gathered in list order must equal the ids the
 * backend lists.
 */
package com.cy.yyjia.zhe28.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.TestScreens;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.bean.BannerInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home banner's pages (MobileGameFragment5144) as the backend lists them. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkImageViewTest {

    @Test
    public void tappingABannerOpensTheGameItLinksTo() {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String data = TestScreens.answer(listener -> HttpModel.getBanner(host, listener));
        // The response's list field holds the banners, which are parsed in backend order; the
        // final assertion relies on that order.
        List<BannerInfo> banners = JsonUtils.jsonToList(JsonUtils.getObjectJson(data, "list"), BannerInfo.class);
        List<String> opened = new ArrayList<>();
        for (BannerInfo banner : banners) {
            // createView runs before UpdateUI, the same order the banner pager uses; position 0 is
            // passed for every banner.
            NetWorkImageView page = new NetWorkImageView();
            View view = page.createView(host);
            page.UpdateUI(host, 0, banner);
            view.performClick();
            // Removes the intent this click started, so each loop pass sees only its own banner's
            // activity.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            opened.add(next.getStringExtra("game_id"));
        }
        assertEquals(Arrays.asList("1", "2", "6"), opened); // the catalogue's "broadcast" banners
    }
}

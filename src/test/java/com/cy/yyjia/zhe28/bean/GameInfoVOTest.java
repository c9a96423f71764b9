package com.cy.yyjia.zhe28.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The download records that SdkJs, the receivers and the download centre keep with LitePal. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoVOTest {
    @Test
    public void savedGameIsFoundByPackageAndDeleted() {
        GameInfoVO game = new GameInfoVO();
        game.setGameId("7");
        game.setAndroidPackage("com.example.game");
        game.setTaskId(42);
        assertTrue(game.save());
        GameInfoVO other = new GameInfoVO();
        other.setAndroidPackage("com.example.other");
        other.save();

        List<GameInfoVO> found = LitePal.where("androidPackage = ?  ", "com.example.game").find(GameInfoVO.class);
        assertEquals(1, found.size());
        assertEquals("7", found.get(0).getGameId());
        assertEquals(42, found.get(0).getTaskId());

        assertEquals(1, LitePal.deleteAll(GameInfoVO.class, "androidPackage = ?", "com.example.game"));
        assertTrue(LitePal.where("androidPackage = ?", "com.example.game").find(GameInfoVO.class).isEmpty());
        assertEquals(1, LitePal.findAll(GameInfoVO.class).size());
    }
}

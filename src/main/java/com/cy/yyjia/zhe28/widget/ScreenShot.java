package com.cy.yyjia.zhe28.widget;

import java.io.Serializable;
import java.util.List;

/**
 * Screenshot URLs and the index to open first; passed to AppScreenActivity as the "phone" extra.
 */
public class ScreenShot implements Serializable {

    private List<String> photeUrls;
    private int position;

    public List<String> getPhoteUrls() {
        return photeUrls;
    }

    public void setPhoteUrls(List<String> photeUrls) {
        this.photeUrls = photeUrls;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

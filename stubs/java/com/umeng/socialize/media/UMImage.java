/* Stand-in for the Umeng share SDK (not served by the registry): an image given by URL/path or drawable id. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }

    public UMImage(Context context, int imageRes) {
        super(null);
    }
}

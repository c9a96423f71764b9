/*
 * Configures Glide for the whole app with three settings. The image disk cache is capped at 100
 * MiB, and the memory cache and bitmap pool are each sized to one eighth of the heap limit.
 * Default request options cache every image variant and show one drawable for both loading and
 * errors. registerComponents adds nothing, so Glide's stock loaders are used.
 */
package com.cy.yyjia.zhe28.widget.glideconfig;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.cy.yyjia.zhe28.R;

public class GlideModelConfig extends AppGlideModule {
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    int diskSize = 100 * 1024 * 1024;
    /**
     * The cast applies before the division. With a 256 MiB heap limit this gives 268,435,456 / 8 =
     * 33,554,432 bytes.
     */
    int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;//取1/8最大内存作为最大缓存

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", diskSize));
        // This second setDiskCache replaces the first, so the factory in effect is the one that
        // prefers external cache storage and uses internal storage when external is unavailable.
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "image_cache", diskSize));

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2)
                .build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
        // These replace the calculator-based cache and pool set just above, so both end up with
        // memorySize bytes.
        builder.setMemoryCache(new LruResourceCache(memorySize));
        builder.setBitmapPool(new LruBitmapPool(memorySize));
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)                                                     //不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有版本的图像
                .placeholder(R.drawable.icon_default_rect)
                .error(R.drawable.icon_default_rect);
        builder.setDefaultRequestOptions(options);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}

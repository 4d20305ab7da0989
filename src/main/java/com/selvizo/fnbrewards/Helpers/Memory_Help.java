/*
 * Bitmap cache keyed by string, with both its capacity and each entry's size counted in kilobytes.
 * The no-argument constructor sizes it at one eighth of the heap limit.
 */
package com.selvizo.fnbrewards.Helpers;

import android.graphics.Bitmap;
import android.util.LruCache;

public class Memory_Help extends LruCache<String, Bitmap>{

    public static int getDefaultLruCacheSize() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        //Use 1/8th of the available memory for this memory cache.
        return maxMemory / 8;
    }

    //** CONSTRUCTORS **//
    public Memory_Help() {
        this(getDefaultLruCacheSize());
    }

    public Memory_Help(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }
    @Override
    protected int sizeOf(String key, Bitmap value){
        // Integer division truncates the size. For example, a 100x100 bitmap with 400 row bytes
        // uses 40000 bytes and counts as 39 KB, and any bitmap under 1024 bytes counts as 0.
        final int bitmapSize = value.getRowBytes() * value.getHeight();
        final int bitmapSizeInKB = bitmapSize / 1024;
        return bitmapSizeInKB;
    }
}

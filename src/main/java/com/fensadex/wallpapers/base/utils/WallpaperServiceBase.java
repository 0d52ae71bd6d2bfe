/*
 * An abstract wallpaper service base that adds nothing of its own.
 */
package com.fensadex.wallpapers.base.utils;

import android.service.wallpaper.WallpaperService;

public abstract class WallpaperServiceBase extends WallpaperService {
}

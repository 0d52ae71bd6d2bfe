/*
 * Hands the system a new WallpaperEngine, bound to this service, for every engine request.
 */
package com.fensadex.wallpapers.base;

import android.service.wallpaper.WallpaperService;

import com.fensadex.wallpapers.base.utils.WallpaperServiceBase;

public class MainWallpaperService extends WallpaperServiceBase
{
	@Override
	public WallpaperService.Engine onCreateEngine()
	{
		return new WallpaperEngine(this);
	}
}

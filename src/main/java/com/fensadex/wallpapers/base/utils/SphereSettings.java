/*
 * A preference screen built from the app's preferences XML; its keys include color, shape, zoom
 * and turn.
 */
package com.fensadex.wallpapers.base.utils;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.fensadex.wallpapers.horroreye.R;

public class SphereSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}

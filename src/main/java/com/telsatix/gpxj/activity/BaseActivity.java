/*
 * Abstract Activity parent of the password screens; its onCreate only calls the platform method.
 */
package com.telsatix.gpxj.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

/*
 * Loads two scale animations from resources through App's context on first request and caches each
 * in one shared instance, so later calls return the same Animation objects.
 */
package com.pelsatra.animalgame.home.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelsatra.animalgame.R;
import com.pelsatra.core.app.App;

public class LoadAnimation {
	private static LoadAnimation instance;
	
	public static LoadAnimation initInstance() {
		if (instance == null) {
			instance = new LoadAnimation();
		}
		return instance;
	}
	
	private Animation animScale;
	private Animation animRepeatScale;
	public Animation getAnimationScale() {
		if (animScale == null) {
			// App.getContext must already be set, which App.onCreate does at startup.
			animScale = AnimationUtils.loadAnimation(App.getContext(), R.anim.anim_scale); 
		}
		return animScale;
	}
	public Animation getAnimationRepeatScale() {
		if (animRepeatScale == null) {
			animRepeatScale = AnimationUtils.loadAnimation(App.getContext(), R.anim.anim_repeat_scale);
		}
		return animRepeatScale;
	}
}

package cn.evmerio.pintuan;

import android.content.Intent;

import cn.evmerio.pintuan.ponto.MainActivity;

/**
 * When run, starts MainActivity from the splash activity it was given and then finishes the
 * splash.
 */
public class SplashRunnable implements Runnable {
	final SplashActivity splashActivity;

	SplashRunnable(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
		// Because the splash is finished, Back from MainActivity does not return to it.
		splashActivity.finish();

	}
}

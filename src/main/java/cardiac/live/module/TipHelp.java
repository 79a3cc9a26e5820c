/*
 * Wraps the system Vibrator for one-shot, patterned and call-style vibration. Each start method
 * fetches the Vibrator from the given Context and stores it in a static field, which stop() later
 * cancels. virateCancle instead cancels a Vibrator fetched from the given Activity.
 */
package cardiac.live.module;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class TipHelp {

	private static Vibrator vib;

	public static void vibrate(Context context, long milliseconds) {
		vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	public static void vibrate(Context context, long[] pattern, boolean isRepeat) {
		vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index 1 restarts from the pattern's second entry; -1 plays the pattern once.
		vib.vibrate(pattern, isRepeat ? 1 : -1); // 1循环
	}

	/**
	 * 开始自定义震动模式
	 */
	public static void startCallVibrate(Context context){
		// Entries alternate wait and vibrate times in milliseconds: wait 800, vibrate 2000, over
		// and over.
		long[] pattern = {800, 2000, 800, 2000,800, 2000, 800, 2000, 800, 2000,800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000, 800, 2000, 800, 2000, 800, 2000, 800, 2000,
				800, 2000}; // OFF/ON/OFF/ON...
		vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// With repeat index 1, the pattern loops from its first 2000 ms entry until it is
		// cancelled through stop() or virateCancle.
		vib.vibrate(pattern, 1); // 1循环
	}

	/**
	 * 停止震动
	 */
	public static  void  stop(){
		if (vib != null) {
			vib.cancel();
		}
	}

	public static void virateCancle(Activity ac){
		Vibrator vibrator = (Vibrator) ac.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.cancel();
	}
}

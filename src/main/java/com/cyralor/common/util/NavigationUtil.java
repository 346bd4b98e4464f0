/*
 * Starts activities, services and the exit screen from the application context. Activity starts
 * are serialized on one lock and always carry NEW_TASK so they can be made outside an activity.
 * Service helpers first ask DeviceInfo whether the service is running, and exitApp routes through
 * ExitActivity on a cleared task.
 */
package com.cyralor.common.util;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.cyralor.common.core.AppContext;
import com.cyralor.common.custom.activity.ExitActivity;

/**
 * 跳转工具类
 */

public class NavigationUtil {
	/**
	 * Guards the activity-start methods only; the service methods do not take it.
	 */
	private static Object lock = new Object();

	/**
	 * 模拟用户按下android设备主页按钮，转到主屏幕。 该方法将Intent的flag设置为
	 * Intent.FLAG_ACTIVITY_NEW_TASK且action设置为Intent.ACTION_MAIN，
	 * 调用AppContext的startActivity方法启动主屏幕。
	 */
	public static void goHome() {
		synchronized (lock) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.getInstance().startActivity(intent);
		}
	}

	/**
	 * 重启指定Activity并将该Activity设置为task栈根。 通过该方法重启的指定Activity，会清空当前task栈，并将该Activity作为task的根。
	 * 该方法通过设置指定Activity的FLAG_ACTIVITY_CLEAR_TOP属性将task栈清空，
	 * 通过{@link Intent#makeRestartActivityTask}设置Activity重启以及将该Activity作为根，
	 * 之后使用AppContext的startActivity方法启动Activity。
	 * 
	 * @param activityClass 重启的目标Activity
	 */
	public static void restartActivity(Class<? extends Activity> activityClass) {
		synchronized (lock) {
			Intent intent = new Intent();
			// The component is built from the app's own package name, so only activities in this
			// package can be targeted.
			intent.setClassName(AppContext.getInstance().getContext().getPackageName(), activityClass.getName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// makeRestartActivityTask builds a new intent for the component that starts it as the
			// root of a new, cleared task.
			intent = Intent.makeRestartActivityTask(intent.getComponent());

			AppContext.getInstance().startActivity(intent);
		}
	}

	/**
	 * 以App Context启动服务，服务已在运行时不做任何操作
	 * 
	 * @param cls 要启动的 Service 类
	 */
	public static ComponentName startServiceIfNotRunning(Class<? extends Service> cls) {
		// Does nothing when the class is null or DeviceInfo reports a service with that class name
		// already running.
		if (cls != null && !DeviceInfo.isServiceRunning(cls.getName())) {
			Intent intent = new Intent(AppContext.getInstance().getContext(), cls);
			AppContext.getInstance().getContext().startService(intent);
		}
		return null;
	}

	/**
	 * 以App Context停止服务
	 * 
	 * @param cls 要停的 Service 类
	 * @return 是否成功调用停止服务的方法，<b>注意:返回true并不代表服务已停止！</b>
	 */
	public static boolean stopServiceIfRunning(Class<? extends Service> cls) {
		boolean isSuccess = false;

		// Returns false when the class is null or the service is not running, without calling
		// stopService.
		if (cls != null && DeviceInfo.isServiceRunning(cls.getName())) {
			Intent intent = new Intent(AppContext.getInstance().getContext(), cls);
			isSuccess = AppContext.getInstance().getContext().stopService(intent);
		}
		return isSuccess;
	}

	/**
	 * 用Intent启动Activity
	 * 
	 * @param intent 要启动目标Activity的Intent
	 */
	public static void startIntent(Intent intent) {
		synchronized (lock) {
			if (intent != null) {
				// The caller's intent is modified in place. NEW_TASK is required when starting an
				// activity from a non-activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppContext.getInstance().startActivity(intent);
			}
		}
	}

	/**
	 * 用Intent启动Activity，并清空目标所在的task
	 * 
	 * @param intent 要启动目标Activity的Intent
	 */
	public static void startIntentWithFlags(Intent intent) {
		synchronized (lock) {
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Together with NEW_TASK, this removes every activity in the target's task before
				// the target starts.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				AppContext.getInstance().startActivity(intent);
			}
		}
	}

	public static void exitApp() {
		exitAppWithKill(true);
	}

	/**
	 * The "kill" extra is passed on to ExitActivity, which is started on a cleared task. exitApp
	 * always passes true.
	 */
	public static void exitAppWithKill(boolean isKill) {
		Intent intent = new Intent();
		intent.putExtra("kill", isKill);
		intent.setClass(AppContext.getInstance().getContext(), ExitActivity.class);
		startIntentWithFlags(intent);
	}
}

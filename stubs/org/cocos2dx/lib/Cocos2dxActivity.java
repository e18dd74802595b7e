// 替身：cocos2d-x 引擎，无 GL 视图，GL 线程的任务在 UI 线程执行
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}

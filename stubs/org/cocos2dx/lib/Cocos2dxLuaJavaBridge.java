// 替身：cocos2d-x 的 Lua 桥，只记日志
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		// Runs no Lua and always returns 0, whereas cocos2d-x calls the named global function.
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
		return 0;
	}
}

/*
 * Posts a rotating promotional notification twice a day. onCreate schedules a repeating wakeup
 * alarm that broadcasts to ResidentReceiver, which starts this service again, so each alarm
 * reaches onStartCommand. That method posts only during the 8 and 20 o'clock hours. Three parallel
 * lists hold six ticker, title and description texts, and the static pushIndex picks the same
 * position in each, advancing one step per notification.
 */
package org.cocos2dx.lua;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import com.velmetec.zuma.R;

import java.util.ArrayList;
import java.util.Date;

public class LongZhuService extends Service{
	public static final  String TAG = "LongZhuService";
	public ArrayList<String> tickers;
    public ArrayList<String> titles;
    public ArrayList<String> descriptions;
    /**
     * It is static, so the rotation position carries over to new service instances in the same
     * process. It stays in 0..5 to index the six-entry lists.
     */
    public static int pushIndex=0;

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("oncreate");
		Log.d(TAG,"start resident");
		Intent intent = new Intent(LongZhuService.this,ResidentReceiver.class);
		intent.setAction("org.cocos2dx.lua.alarm.action");
		PendingIntent sender = PendingIntent.getBroadcast(LongZhuService.this, 0, intent, 0);
		AlarmManager am=(AlarmManager) getSystemService(ALARM_SERVICE);
		// The alarm first fires half a day after creation and then every hour.
		// ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_HOUR, sender);
		// The lists are filled here because onCreate always runs before onStartCommand. All three
		// must keep six entries to match the wrap at 6 below.
		tickers = new ArrayList<String>() ;
        titles = new ArrayList<String>() ;
        descriptions = new ArrayList<String>() ;
        tickers.add("来自龙之谷的救援信！");
        tickers.add("恭喜获得圣光龙！");
        tickers.add("目前有8万小伙伴同时在线！");
        tickers.add("免费试吃烤鸡腿！");
        tickers.add("快来集齐9颗龙珠！");
        tickers.add("暗黑Boss来袭！出击迎战！");
        titles.add("守护龙之谷！");
        titles.add("领取圣光龙卡亚！");
        titles.add("你操作够快吗？");
        titles.add("烤鸡腿已经好了！");
        titles.add("9颗龙珠，召唤龙灵！");
        titles.add("Boss来袭，可敢出击？");
        descriptions.add("小伙伴们纷纷倒在了第16关！");
        descriptions.add("战力爆表！萌翻天下！快来领取！");
        descriptions.add("小伙伴们已经玩疯了，快来加入！");
        descriptions.add("吃了鸡腿，就要继续战斗了哦！");
        descriptions.add("龙珠即将集满！快来痛虐Boss，收集龙珠！");
        descriptions.add("易于上手，难于精通！快来挑战！");
	}	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}    
	@Override
    public int onStartCommand(Intent intent,int flags,int startId){  
        // Gives the hour of day in the device's local time zone, 0..23.
        int hours = new Date().getHours();
        // 仅在 8 点和 20 点推送通知
        if(hours == 8||hours ==20){
        	// A fixed ID makes each new notification replace the previous one instead of stacking.
        	int notificationID = 9527;
            Intent notificationIntent = getPackageManager()     
                    .getLaunchIntentForPackage(getPackageName());
            PendingIntent pi = PendingIntent.getActivity(this, 0,  
                    notificationIntent , PendingIntent.FLAG_UPDATE_CURRENT);  
            
            Notification notification = new Notification(R.drawable.icon,tickers.get(pushIndex), System.currentTimeMillis());
            // FLAG_AUTO_CANCEL removes the notification when tapped, and the tap opens the app's
            // launch activity through pi.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
           RemoteViews rv = new RemoteViews(this.getPackageName(),R.layout.nf_ps);
           rv.setTextViewText(R.id.title, titles.get(pushIndex));
           rv.setTextViewText(R.id.description, descriptions.get(pushIndex));
           rv.setImageViewResource(R.id.notification_icon, R.drawable.icon);
           notification.contentView = rv;
           notification.contentIntent = pi;  
           
           NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
           notificationManager.notify(notificationID, notification);
           pushIndex += 1;
           // Wraps after the sixth text, so the index runs 0, 1, ... 5, 0.
           if(pushIndex == 6){
        	   pushIndex = 0;
           }
           
        }
        
         return super.onStartCommand(intent, flags, startId);  
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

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
	public ArrayList<String> arr1;
    public ArrayList<String> arr2;
    public ArrayList<String> arr3;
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
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+12*3600*1000, 60*60*1000, sender);
		arr1 = new ArrayList<String>() ;
        arr2 = new ArrayList<String>() ;
        arr3 = new ArrayList<String>() ;
        arr1.add("来自龙之谷的救援信！");
        arr1.add("恭喜获得圣光龙！");
        arr1.add("目前有8万小伙伴同时在线！");
        arr1.add("免费试吃烤鸡腿！");
        arr1.add("快来集齐9颗龙珠！");
        arr1.add("暗黑Boss来袭！出击迎战！");
        arr2.add("守护龙之谷！");
        arr2.add("领取圣光龙卡亚！");
        arr2.add("你操作够快吗？");
        arr2.add("烤鸡腿已经好了！");
        arr2.add("9颗龙珠，召唤龙灵！");
        arr2.add("Boss来袭，可敢出击？");
        arr3.add("小伙伴们纷纷倒在了第16关！");
        arr3.add("战力爆表！萌翻天下！快来领取！");
        arr3.add("小伙伴们已经玩疯了，快来加入！");
        arr3.add("吃了鸡腿，就要继续战斗了哦！");
        arr3.add("龙珠即将集满！快来痛虐Boss，收集龙珠！");
        arr3.add("易于上手，难于精通！快来挑战！");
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
        Date d = new Date();
        int hours = d.getHours();
        // 仅在 8 点和 20 点推送通知
        if(hours == 8||hours ==20){
        	int nofiticationID = 9527;
            Intent notificationIntent = getPackageManager()     
                    .getLaunchIntentForPackage(getPackageName());
            PendingIntent pi = PendingIntent.getActivity(this, 0,  
                    notificationIntent , PendingIntent.FLAG_UPDATE_CURRENT);  
            
            Notification notification = new Notification(R.drawable.icon,arr1.get(pushIndex), System.currentTimeMillis());
            notification.flags = Notification.FLAG_AUTO_CANCEL;
           RemoteViews rv = new RemoteViews(this.getPackageName(),R.layout.nf_ps);
           rv.setTextViewText(R.id.title, arr2.get(pushIndex));
           rv.setTextViewText(R.id.description, arr3.get(pushIndex));
           rv.setImageViewResource(R.id.notification_icon, R.drawable.icon);
           notification.contentView = rv;
           notification.contentIntent = pi;  
           
           NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
           notificationManager.notify(nofiticationID, notification);
           pushIndex += 1;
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

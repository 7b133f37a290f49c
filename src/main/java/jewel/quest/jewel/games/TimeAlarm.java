/*
 * Broadcast receiver that turns an incoming intent's extras into a posted notification. onReceive
 * reads the message and heading extras, puts fixed text in their place when either is missing, and
 * builds a pending intent that opens AndroidLauncher. Below API 11 it posts a bare notification
 * with ID 0. Otherwise it chains calls on y.c and posts the result with ID 1.
 */
package jewel.quest.jewel.games;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.y;

public class TimeAlarm extends BroadcastReceiver {
	
	String heading="Content Heading";
	String message="Message";
	String contentInfo=" ";
	NotificationManager notificationManager;

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle pickupBundle = intent.getExtras();
    	message = pickupBundle.getString("notificationmessage");
    	heading = pickupBundle.getString("notificationHeading");
    	
    	// Both values are replaced when either one is null, so a heading that was sent is dropped
    	// if only the message is missing.
    	if( message == null || heading ==null){message = "dummy Message since empty";heading = "dummy Heading since empty";}
    	System.out.println("Message : "+message);
    	System.out.println("Heading : "+heading);
		
		
		int SDK_INT = Build.VERSION.SDK_INT;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, AndroidLauncher.class), PendingIntent.FLAG_IMMUTABLE);
		
		if(SDK_INT < 11){
			Notification notification  = new Notification(R.drawable.notification_icon_72_72, " API < 11 Msg", 0);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(0, notification);
			}
		else{ 
			Resources res = context.getResources();
			
			y.c nBuilder = new y.c(context);
	    	
	    	nBuilder.a(contentIntent)
	    	 .a(R.drawable.notification_icon_72_72)
	    	.a(BitmapFactory.decodeResource(res, R.drawable.notification_icon_114_114))
	    	 .c(contentInfo)
	    	 .a(System.currentTimeMillis())
	    	 .a(true)
	    	 .a(heading)
	    	 .b(message)
	    	 ;
	    	 
	    	 Notification notification = nBuilder.a();
            // With a fixed ID, each new alarm replaces the notification shown before instead of
            // adding another.
            notificationManager.notify(1,notification);
		  }
		
		
	}

}

// Stand-in for the support library's NotificationCompat, which no reachable registry serves:
// hands on to the framework's Notification.Builder and Notification.InboxStyle.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
	public static class Builder {
		private final Notification.Builder builder;

		public Builder(Context context) {
			builder = new Notification.Builder(context);
		}

		/**
		 * Setters here return void, unlike the support library's, which return the Builder for
		 * chaining.
		 */
		public void setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
		}

		public void setContentText(CharSequence text) {
			builder.setContentText(text);
		}

		public void setTicker(CharSequence tickerText) {
			builder.setTicker(tickerText);
		}

		public void setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
		}

		public void setLargeIcon(Bitmap icon) {
			builder.setLargeIcon(icon);
		}

		public void setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
		}

		public void setDefaults(int defaults) {
			builder.setDefaults(defaults);
		}

		public void setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
		}

		public void setNumber(int number) {
			builder.setNumber(number);
		}

		public void setStyle(InboxStyle style) {
			builder.setStyle(style.style);
		}

		public Notification build() {
			return builder.build();
		}
	}

	public static class InboxStyle {
		private final Notification.InboxStyle style = new Notification.InboxStyle();

		public void setSummaryText(CharSequence text) {
			style.setSummaryText(text);
		}

		public void addLine(CharSequence line) {
			style.addLine(line);
		}
	}
}

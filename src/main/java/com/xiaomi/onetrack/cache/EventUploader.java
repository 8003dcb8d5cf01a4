/*
 * Runs one upload pass off the caller's thread. It reads the current date's cached events, gives
 * each event's two string fields to the listener in file order, then deletes all cached files,
 * including today's. The uploading flag is cleared at the end whether or not the pass failed.
 */
package com.xiaomi.onetrack.cache;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.util.Logger2;

import stringguard.runtime.strings.decode.impl.AdContainerView;
import stringguard.runtime.strings.decode.impl.StringDecoder;

public final class EventUploader implements Runnable {
   public final EventListener listener;

   public EventUploader(EventListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      try {
         List<JSONObject> events = EventStorage.readEvents();
         // A null or empty list skips delivery, but the files are still deleted.
         if (events != null && events.size() > 0) {
            Iterator<JSONObject> iterator = events.iterator();

            while(iterator.hasNext()) {
               JSONObject event = iterator.next();
               String eventId = event.optString(StringDecoder.decode(new byte[]{}, 62));
               String eventInfo = event.optString(AdContainerView.decode(new byte[]{}, 135));
               // If the listener throws, delivery stops and deletion is skipped, so the files
               // remain for a later pass.
               this.listener.onEvent(eventId, eventInfo);
            }
         }

         EventStorage.deleteCachedFiles(true);
      } catch (Exception e) {
         Logger2.error(AdContainerView.decode(new byte[]{}, 214), AdContainerView.decode(new byte[]{}, 78) + e.toString());
      }

      EventStorage.setUploading(false);
   }
}

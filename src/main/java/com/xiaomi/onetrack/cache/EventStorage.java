/*
 * Stores events as encrypted lines appended to a file in the app's files directory, named from the
 * formatted current date, and hands them back for upload. enqueueEvent and saveEvent lead to
 * writeEvent, which turns each event into JSON, encrypts and encodes it, and appends one line.
 * startUpload queues an EventUploader, which calls readEvents and then deleteCachedFiles. The
 * shared flags hasPending and uploading decide whether startUpload may begin another pass, and the
 * synchronized methods take turns on the class lock for file access.
 */
package com.xiaomi.onetrack.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.crypto.KeyConverter;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.HexUtil;
import com.xiaomi.onetrack.util.Logger2;

import stringguard.runtime.strings.decode.impl.AdContainerView;
import stringguard.runtime.strings.decode.impl.StringDecoder;

public class EventStorage {
   public static final long STATUS_IDLE = 0L;
   public static final long STATUS_ACTIVE = 1L;
   public static final long STATUS_DONE = 2L;
   private static String fileNameFormat;
   private static SimpleDateFormat dateFormat;
   private static boolean enabled;
   /**
    * Set after any write or non-empty read, and cleared only by deleteCachedFiles when the storage
    * directory is missing or left empty. It starts true so canUpload can pass before the disk has
    * been checked.
    */
   private static volatile boolean hasPending;
   /**
    * Set by startUpload before the uploader is queued and reset by the uploader when it ends, so
    * startUpload does not queue a second pass while one is in flight.
    */
   private static volatile boolean uploading;
   private static final String FILE_PREFIX = StringDecoder.decode(new byte[]{}, 219);
   private static final String FILE_SUFFIX = AdContainerView.decode(new byte[]{}, 74);
   public static final String KEY_CONTENT = AdContainerView.decode(new byte[]{}, 180);
   public static final String KEY_TAG = StringDecoder.decode(new byte[]{}, 155);

   static {
      fileNameFormat = StringDecoder.decode(new byte[]{}, 9);
      dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 100));
      enabled = false;
      hasPending = true;
      uploading = false;
   }

   public EventStorage() {
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static void saveEvent(String eventId, String eventInfo) {
      writeEvent(eventId, eventInfo);
   }

   private static synchronized void writeEvent(String eventId, String eventInfo) {
      // The name depends only on the formatted current date, so all events written while that
      // string is unchanged share one file.
      String filename = String.format(fileNameFormat, dateFormat.format(new Date()));
      File file = new File(getStorageDir(), filename);
      FileWriter fw = null;
      BufferedWriter bw = null;

      try {
         // A missing parent directory is created first, because createNewFile cannot create
         // directories.
         if (!file.exists()) {
            if (file.getParentFile().exists()) {
               file.createNewFile();
            } else {
               (new File(file.getParentFile().getAbsolutePath())).mkdirs();
               file.createNewFile();
            }
         }

         JSONObject event = new JSONObject();
         event.put(StringDecoder.decode(new byte[]{}, 69), eventId);
         event.put(AdContainerView.decode(new byte[]{}, 180), eventInfo);
         // Each event becomes one line: JSON text, then encrypted, then encoded to text, so
         // readEvents can undo the steps line by line.
         byte[] encryptedData = EventCache.encrypt(event.toString());
         // Append mode keeps the earlier lines of the file.
         fw = new FileWriter(file, true);
         bw = new BufferedWriter(fw);
         bw.write(KeyConverter.encode(encryptedData));
         bw.newLine();
         hasPending = true;
      } catch (Exception e) {
         Logger2.error(AdContainerView.decode(new byte[]{}, 119), AdContainerView.decode(new byte[]{}, 166) + e.toString());
         e.printStackTrace();
      } finally {
         // The buffered writer is closed first so its buffered line is flushed to the file.
         HexUtil.closeQuietly(bw);
         HexUtil.closeQuietly(fw);
      }
   }

   public static boolean setUploading(boolean value) {
      uploading = value;
      return value;
   }

   private static String getStorageDir() {
      return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 85);
   }

   public static void setEnabled(boolean enable) {
      enabled = enable;
   }

   /**
    * True while that marker file is absent from the files directory.
    */
   public static boolean isFirstRun() {
      return !(new File(AppContext.getContext().getFilesDir(), AdContainerView.decode(new byte[]{}, 193))).exists();
   }

   public static boolean canUpload() {
      return !uploading && hasPending;
   }

   /**
    * Creates one marker file and deletes the other, swapping which one exists according to
    * firstRun.
    */
   public static void updateMarkerFiles(boolean firstRun) {
      File deprecatedMarkerFile = new File(AppContext.getContext().getFilesDir(), AdContainerView.decode(new byte[]{}, 59));
      File firstRunMarkerFile = new File(AppContext.getContext().getFilesDir(), StringDecoder.decode(new byte[]{}, 105));

      try {
         if (firstRun) {
            deprecatedMarkerFile.createNewFile();
            if (firstRunMarkerFile.exists()) {
               firstRunMarkerFile.delete();
            }
         } else {
            firstRunMarkerFile.createNewFile();
            if (deprecatedMarkerFile.exists()) {
               deprecatedMarkerFile.delete();
            }
         }
      } catch (IOException e) {
         Logger2.error(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 217) + firstRun + StringDecoder.decode(new byte[]{}, 58), e);
      }

   }

   /**
    * Returns at once; the write runs later on AsyncExecutor, and any failure there is only logged.
    */
   public static void enqueueEvent(final String eventId, final String eventInfo) {
      AsyncExecutor.execute(new Runnable() {
         public void run() {
            EventStorage.saveEvent(eventId, eventInfo);
         }
      });
   }

   /**
    * Needs canUpload, a non-null listener and isFirstRun all true, otherwise it does nothing.
    * uploading is set inside the class lock before queuing, so a concurrent call cannot also pass
    * canUpload.
    */
   public static synchronized void startUpload(final EventListener listener) {
      boolean canUpload = canUpload();
      if (canUpload) {
         if (listener != null) {
            if (!isFirstRun()) {
               return;
            }

            uploading = true;
            AsyncExecutor.execute(new EventUploader(listener));
            return;
         }
      }

   }

   /**
    * With includeToday false, only the file named for the current date is kept and every other
    * regular file is deleted.
    */
   public static synchronized void deleteCachedFiles(boolean includeToday) {
      try {
         File dir = new File(getStorageDir());
         if (dir.exists() && dir.isDirectory()) {
            String filename = String.format(fileNameFormat, dateFormat.format(new Date()));
            File[] files = dir.listFiles();
            int count = files.length;

            for(int index = 0; index < count; ++index) {
               File file = files[index];
               if (file.isFile() && (includeToday || !file.getName().equalsIgnoreCase(filename))) {
                  file.delete();
               }
            }

            // Subdirectories are never deleted, so one present here keeps hasPending set.
            if (dir.listFiles().length == 0) {
               hasPending = false;
            }

            return;
         }

         hasPending = false;
      } catch (Exception e) {
         Logger2.error(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 17) + e.toString());
         e.printStackTrace();
      }

   }

   /**
    * Reads only the file for the current date. It returns null when that file is missing and an
    * empty list when the file has no lines.
    */
   public static synchronized List<JSONObject> readEvents() {
      String filename = String.format(fileNameFormat, dateFormat.format(new Date()));
      File file = new File(getStorageDir(), filename);
      if (!file.exists()) {
         return null;
      } else {
         List<JSONObject> events = new ArrayList<>();
         FileReader fileReader = null;
         BufferedReader bufferedReader = null;

         try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);

            String line;
            // A line that fails to decode, decrypt or parse ends the loop, and the events read
            // before it are still returned.
            while((line = bufferedReader.readLine()) != null) {
               byte[] encryptedData = KeyConverter.decode(line);
               String jsonString = EventCache.decrypt(encryptedData);
               JSONObject event = new JSONObject(jsonString);
               events.add(event);
            }
         } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 207), AdContainerView.decode(new byte[]{}, 240) + e.toString());
            e.printStackTrace();
         } finally {
            HexUtil.closeQuietly(bufferedReader);
            HexUtil.closeQuietly(fileReader);
         }

         // Only the latest 100 events are kept
         if (events.size() > 100) {
            // For example, 130 events give subList(30, 130), the last 100 lines in file order.
            events = events.subList(events.size() - 100, events.size());
         }

         // An empty result leaves hasPending as it was.
         if (events.size() > 0) {
            hasPending = true;
         }

         return events;
      }
   }
}

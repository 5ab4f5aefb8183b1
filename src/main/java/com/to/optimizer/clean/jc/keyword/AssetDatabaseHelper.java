/*
 * Copies a database bundled in the app's assets into a "database" folder under the app's files
 * directory and opens it with SQLite. Before each open it first tries a one-time move of an older
 * database file into the app's standard databases directory. The constructor must run before any
 * other call, because it fills the static databaseDir that both openDatabase and
 * importLegacyDatabase read. Every opened handle is kept in openDatabases, keyed by the asset
 * name.
 */
package com.to.optimizer.clean.jc.keyword;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetDatabaseHelper {
   private static String TAG = "AssetsDatabase";
   /**
    * Static and shared by all instances; each constructor call overwrites it, so the most recently
    * built helper decides the folder for every instance.
    */
   private static String databaseDir = "";
   private static AssetDatabaseHelper instance = null;
   /**
    * Maps an asset name to the database opened from it; a second open of the same name replaces
    * the earlier entry.
    */
   private Map openDatabases;
   private Context context;

   public AssetDatabaseHelper(Context context) {
      this.openDatabases = new HashMap();
      this.context = context;
      File filesDir = context.getFilesDir();
      // For example, a files directory of /data/user/0/pkg/files gives
      // /data/user/0/pkg/files/database.
      databaseDir = (new StringBuilder(String.valueOf(filesDir.getAbsolutePath().toString()))).append("/database").toString();
   }

   // Copies an asset to the given path; returns true only when the whole asset was written.
   private boolean copyAsset(String assetName, String targetPath) {
      boolean copied = false;
      try {
         InputStream in = this.context.getAssets().open(assetName);
         OutputStream out;
         try {
            // If the target cannot be created, the asset stream is closed here and the method
            // returns false.
            out = new FileOutputStream(targetPath);
         } catch (Exception e) {
            e.printStackTrace();
            if(in != null) {
               try {
                  in.close();
               } catch (Exception e1) {
                  e1.printStackTrace();
               }
            }
            return copied;
         }

         try {
            byte[] buffer = new byte[1024];
            while(true) {
               int read = in.read(buffer);
               // A read of zero or less ends the copy; closing the output flushes it before true
               // is returned.
               if(read <= 0) {
                  if(in != null) {
                     try {
                        in.close();
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }

                  out.close();
                  return true;
               }

               out.write(buffer, 0, read);
            }
         } catch (Throwable e) {
            if(in != null) {
               in.close();
            }

            if(out != null) {
               out.close();
            }
         }
      } catch (Throwable e) {
      }

      return copied;
   }

   private String databasePath() {
      return String.format(databaseDir, new Object[]{this.context.getApplicationInfo().packageName});
   }

   public final SQLiteDatabase openDatabase(String dName) {
      String dPath = null;
      String dbfile = null;
      SQLiteDatabase database = null;
      if(this.context != null) {
         // The legacy import runs before every open, not only the first.
         importLegacyDatabase();
         dPath = databasePath();
         dbfile = new StringBuilder(String.valueOf(databasePath())).append("/").append(dName).toString();

         File fileParentDir = new File(dPath);
         // The asset is copied over the target on each call, because FileOutputStream truncates,
         // so any change made to the earlier copy is lost. Null is returned when there is no
         // context, the folder cannot be made, or the copy fails.
         if((fileParentDir.exists() || fileParentDir.mkdirs()) && copyAsset(dName, dbfile)) {
            // Flag 16 is NO_LOCALIZED_COLLATORS, opened read-write.
            database = SQLiteDatabase.openDatabase(dbfile, (SQLiteDatabase.CursorFactory)null, 16);
            if(database != null) {
               this.openDatabases.put(dName, database);
            }
         }
      }

      return database;
   }

   public final void importLegacyDatabase() {
      // Copies processwhite.db into the app's databases directory under a fixed name. It is
      // skipped when the marker file exists or when there is no legacy file.
      String dbTarget = (new StringBuilder("/data/data/")).append(this.context.getPackageName()).append("/databases/").append("cougarigoredb").toString();
      File patchMarker = new File("indbstrpatch");
      File legacyFile = new File(new StringBuilder(String.valueOf(databaseDir)).append("/processwhite.db").toString());
      if(!patchMarker.exists() && legacyFile.exists()) {
         try (InputStream in = new FileInputStream(legacyFile.getAbsolutePath());
              OutputStream out = new FileOutputStream(dbTarget)) {
            byte[] buffer = new byte[1444];

            while(true) {
               int bytesRead = in.read(buffer);
               if(bytesRead == -1) {
                  break;
               }

               out.write(buffer, 0, bytesRead);
            }

            in.close();
            out.close();
            // The source is deleted only after a complete copy, so the next call skips the import.
            // After an IOException the source stays in place and the import is tried again.
            legacyFile.delete();
            return;
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }
}

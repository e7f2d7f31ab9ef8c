/*
 * Runs as a thread that merges a JSONObject of named arrays into a per-package cache file under
 * the app's external files directory. It reads the whole file; if the file holds JSON, each new
 * array is appended to the stored array of the same key, or the key is added. An empty file
 * instead gets the new arrays plus an appkey entry. The result then overwrites the file. Callers
 * should use start(), since calling run() directly does the file work on the calling thread.
 */
package com.ixmelix.FlagFitPro.bean;

import android.content.Context;

import com.ixmelix.FlagFitPro.utils.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveInfo extends Thread {
    public JSONObject object;
    public Context context;
    private String baseDir;
    private String agentCacheSaveDir;

    public SaveInfo(Context context, JSONObject object) {
        this.object = object;
        this.context = context;
        baseDir = context.getExternalFilesDir(null) + "/yc_sdk";
        // The cache path becomes baseDir + "/agent_cached_" + the package name, for example
        // .../yc_sdk/agent_cached_<package>.
        agentCacheSaveDir = baseDir + "/agent_cached_";
    }

    @Override
    public void run() {
        super.run();
        try {
            File dir = new File(baseDir);
            if (!dir.exists()) {
                // mkdir creates only this last level and its result is not checked; if it fails,
                // the later file calls throw an IOException, which is caught below.
                dir.mkdir();
            }
            File file = new File(agentCacheSaveDir + context.getPackageName());
            if (file.exists()) {
                CommonUtil.printLog("SaveInfo->run,path=" + file.getAbsolutePath());

            } else {
                // A missing cache file is created empty, so the read below always finds a file and
                // takes the empty-file branch.
                file.createNewFile();

                CommonUtil.printLog("SaveInfo->run,path=" + "No path");
            }


            FileInputStream fis = new FileInputStream(agentCacheSaveDir + context.getPackageName());
            int len = -1;
            StringBuffer sb = new StringBuffer();
            byte[] buffer = new byte[1024 * 4];
            try {
                // Reads 4 KB chunks until end of stream and decodes each chunk with the platform
                // default charset.
                while ((len = fis.read(buffer)) != -1) {
                    sb.append(new String(buffer, 0, len));
                }
            } finally {
                fis.close();
            }
            // An empty file means nothing is cached yet; otherwise the content must parse as a
            // JSONObject, or a JSONException skips the write.
            if (sb.length() != 0) {
                JSONObject jsonobject = new JSONObject(sb.toString());
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Every value in object must be a JSONArray; any other value throws a
                    // JSONException, which ends the run before the file is written.
                    JSONArray newData = object.getJSONArray(key);
                    if (jsonobject.has(key)) {
                        JSONArray oldData = jsonobject.getJSONArray(key);
                        CommonUtil.printLog("SaveInfo->run,newData=" + newData);

                        // Every element of the new array is appended to an existing key.
                        for (int i = 0; i < newData.length(); i++) {
                            oldData.put(newData.get(i));
                        }
                    } else {
                        // A new key stores the same array instance taken from object, not a copy.
                        jsonobject.put(key, object.getJSONArray(key));
                        CommonUtil.printLog("SaveInfo->run,jsonobject=" + jsonobject);

                    }
                }
                FileOutputStream fos;
                // The stream opens with append set to false, so the merged JSON fully replaces the
                // old content.
                fos = new FileOutputStream(agentCacheSaveDir + context.getPackageName(), false);
                fos.write(jsonobject.toString().getBytes());
                fos.flush();
                fos.close();
            } else {
                Iterator<String> iterator = object.keys();
                JSONObject jsonObject = new JSONObject();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jsonObject.put(key, object.getJSONArray(key));
                }
                // appkey is added only on the first write into an empty file; later merges keep
                // whatever the file already holds.
                jsonObject.put("appkey", CommonUtil.getAppKey(context));
                FileOutputStream fos;
                fos = new FileOutputStream(agentCacheSaveDir + context.getPackageName(), false);
                fos.write(jsonObject.toString().getBytes());
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

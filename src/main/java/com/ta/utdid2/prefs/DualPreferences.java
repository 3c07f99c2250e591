/*
 * Keeps one set of key/value settings in two places at once: the app's private SharedPreferences
 * and a KeyValueStore file kept in a directory on external storage. Each put or remove goes to
 * both editors, and commit writes both and reopens the stores. Reads come from the preferences
 * first and fall back to the file. The constructor brings the two copies into line by comparing
 * the timestamps saved under "t" and "t2", in a way that depends on the master flag. Editors are
 * created lazily, kept in fields and reused, and almost every public call first runs syncFile,
 * which can trigger a commit.
 */
package com.ta.utdid2.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.util.StringUtils;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * (双)存储类
 * 
 * sharedpreferences+DiskStore双存储，当put操作时，两个存储都进行写入，在get时，优先从sharedpreferences中取值，
 * 若sharedpreferences不可用（字符串取值为空时也是如此），则转向从DiskStore中取值；
 * 
 * 双重存储的数据是否同步，是通过t(regTime)和t2(execTime)两个值来确定的
 *  
 */

public class DualPreferences {
    // SP时间戳key
    private static final String TIMESTAMP_KEY = "t";
    // file时间戳key
    private static final String TIMESTAMP2_KEY = "t2";

    // SP的名称
    private String prefsName = "";
    // 文件目录的名称
    private String dirName = "";

    private boolean isNewFormat = false;
    // 是否可读
    private boolean canRead = false;
    // 是否可写
    private boolean canWrite = false;

    // sp对象
    private SharedPreferences prefs = null;
    // file对象
    private KeyValueStore fileStore = null;
    // sp编辑对象
    private SharedPreferences.Editor prefsEditor = null;
    // file编辑对象
    private KeyValueStore.Editor fileEditor = null;
    // context
    private Context context = null;
    // diskstore对象
    private DiskStore diskStore = null;

    /**
     * Changes how the copies are synced. In the constructor a master compares "t2" values and a
     * non-master compares "t" values. In commit, only a non-master stamps "t", and a store opened
     * late is filled from preferences for a non-master but copied into preferences for a master.
     */
    private boolean isMaster = false;

    /**
     * 构造函数
     * 
     * @param context
     *            context
     * @param dirName
     *            外部存储中对应的目录名称
     * @param prefsName
     *            SP名称
     * @param isNewFormat
     *            格式标志（仅保存）
     * @param isMaster
     *            是否主存储
     */
    public DualPreferences(Context context, String dirName, String prefsName, boolean isNewFormat, boolean isMaster) {
        this.isNewFormat = isNewFormat;
        this.isMaster = isMaster;
        this.prefsName = prefsName;
        this.dirName = dirName;
        this.context = context;

        long regSp = 0;
        long regFile = 0;

        // Without a context, prefs stays null and regSp stays 0, so the preferences side is then
        // skipped by every later step that checks for null.
        if (this.context != null) {
            prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            regSp = prefs.getLong(TIMESTAMP_KEY, 0);
        }

        String state = null;
        try {
            // The call is wrapped because an exception must not abort construction; a null state
            // is then treated below like an unmounted card.
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(state)) {// 无状态
            canWrite = false;
            canRead = false;
        } else if (state.equals(Environment.MEDIA_MOUNTED)) {// 可写可读
            canWrite = true;
            canRead = true;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {// 可读
            canRead = true;
            canWrite = false;
        } else {
            canWrite = false;
            canRead = false;
        }

        // The file store is opened only if external storage is at least readable, a context exists
        // and a directory name was given; otherwise fileStore stays null and the object works from
        // preferences alone.
        if ((canRead || canWrite) && this.context != null && !StringUtils.isEmpty(dirName)) {
            diskStore = openDiskStore(dirName);
            try {
                if (diskStore != null) {
                    fileStore = diskStore.open(prefsName, 0);

                    regFile = fileStore.getLong(TIMESTAMP_KEY, 0);

                    if (!isMaster) {// 非主存储
                        // Non-master: the copy with the larger "t" wins, and on a tie preferences
                        // overwrite the file. Example: regSp 200 and regFile 100 copy preferences
                        // into the file. The store is then reopened so fileStore reflects the
                        // rewritten data.
                        if (regSp > regFile) {// sp比较新
                            copyPrefsToStore(prefs, fileStore);
                            fileStore = diskStore.open(prefsName, 0);
                        } else if (regSp < regFile) {// file比较新
                            copyStoreToPrefs(fileStore, prefs);
                            // Preferences are fetched again after the copy so later reads go
                            // through a fresh handle.
                            prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        } else if (regSp == regFile) {// 一样的
                            copyPrefsToStore(prefs, fileStore);
                            fileStore = diskStore.open(prefsName, 0);
                        }
                    } else {// 主存储
                        // 主存储以t2比较，后面的判断也使用t2的值
                        long execSp = prefs.getLong(TIMESTAMP2_KEY, 0);
                        // From here on regSp and regFile hold the "t2" values, so the timestamp
                        // check after the try block compares "t2" for a master.
                        regSp = execSp;
                        long execFile = fileStore.getLong(TIMESTAMP2_KEY, 0);
                        regFile = execFile;

                        // Master: when both "t2" values are nonzero, the side with the smaller one
                        // is copied over the other. Example: execSp 300 and execFile 500 copy
                        // preferences into the file. A side whose value is 0 is filled from the
                        // other, and equal values copy preferences to the file.
                        if ((execSp < execFile) && (execSp > 0)) {// sp覆盖file
                            copyPrefsToStore(prefs, fileStore);
                            fileStore = diskStore.open(prefsName, 0);
                        } else if ((execSp > execFile) && (execFile > 0)) {// file覆盖sp
                            copyStoreToPrefs(fileStore, prefs);
                            prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        } else if (execSp == 0 && execFile > 0) {// sp没有
                            copyStoreToPrefs(fileStore, prefs);
                            prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        } else if (execFile == 0 && execSp > 0) {// file没有
                            copyPrefsToStore(prefs, fileStore);
                            fileStore = diskStore.open(prefsName, 0);
                        } else if (execSp == execFile) {// 一样的
                            copyPrefsToStore(prefs, fileStore);
                            fileStore = diskStore.open(prefsName, 0);
                        }
                    }
                }
            } catch (Exception e) {
                // nothing
            }
        }

        // Nothing is stamped when both timestamps are equal and nonzero. Example: a non-master
        // with regSp 200 and regFile 100 takes the else branch, and both stores get "t2" set to
        // the current time.
        if (regSp == regFile && (regSp != 0 || regFile != 0)) {
            // 一样，两个都为空的不考虑
        } else {

            long ts = System.currentTimeMillis();

            // 主存储，但是两个都为空的需要写入
            boolean forceWrite = (isMaster && regSp == 0 && regFile == 0) ? true : false;

            if (!isMaster || forceWrite) {
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong(TIMESTAMP2_KEY, ts);
                    editor.commit();
                }

                try {
                    if (fileStore != null) {
                        KeyValueStore.Editor editor = fileStore.edit();
                        editor.putLong(TIMESTAMP2_KEY, ts);
                        editor.commit();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 打开diskstore
     * 
     * @param dirName
     * @return
     */
    private DiskStore openDiskStore(String dirName) {
        // Also stores the result in the diskStore field, so a store opened lazily from commit is
        // later reopened by commit and reopen.
        File dirFile = getOrCreateDir(dirName);
        if (dirFile != null) {
            diskStore = new DiskStore(dirFile.getAbsolutePath());
            return diskStore;
        }

        return null;
    }

    /**
     * 目录创建
     * 
     * @param dirName
     * @return
     */
    private File getOrCreateDir(String dirName) {
        File retFile = null;
        File sdDir = Environment.getExternalStorageDirectory();
        if (sdDir != null) {
            // Builds the path as the external storage root, a separator and dirName. Example: root
            // "/sdcard" with dirName "abc" gives "/sdcard/abc".
            retFile = new File(String.format("%s%s%s", sdDir.getAbsolutePath(), File.separator, dirName));
            if (!retFile.exists()) {
                // Any missing parent directories are created too. The File is returned whether or
                // not it existed before.
                retFile.mkdirs();
            }
        }

        return retFile;
    }

    /**
     * 从sp复制到file
     * 
     * @param prefs
     * @param fileStore
     */
    private void copyPrefsToStore(SharedPreferences prefs, KeyValueStore fileStore) {
        if ((prefs == null) || (fileStore == null)) {
            return;
        }

        KeyValueStore.Editor fileEditor = fileStore.edit();
        if (fileEditor == null) {
            return;
        }
        // The target is cleared first, so after commit the file matches the preferences for the
        // five types handled below. Values of any other type found in the preferences are left
        // out.
        fileEditor.clear();
        Map<String, ?> map = prefs.getAll();

        Set<String> set = map.keySet();
        for (String str : set) {
            Object obj = map.get(str);

            if (obj instanceof String) {
                fileEditor.putString(str, (String) obj);
            } else if (obj instanceof Integer) {
                fileEditor.putInt(str, (Integer) obj);
            } else if (obj instanceof Long) {
                fileEditor.putLong(str, (Long) obj);
            } else if (obj instanceof Float) {
                fileEditor.putFloat(str, (Float) obj);
            } else if (obj instanceof Boolean) {
                fileEditor.putBoolean(str, (Boolean) obj);
            }
        }

        // Nothing reaches the file until this single commit after the loop.
        fileEditor.commit();
    }

    /**
     * 从file复制到sp
     * 
     * @param fileStore
     * @param prefs
     */
    private void copyStoreToPrefs(KeyValueStore fileStore, SharedPreferences prefs) {
        if ((fileStore == null) || (prefs == null)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        // Mirrors copyPrefsToStore in the other direction. Existing preferences are wiped and only
        // String, Integer, Long, Float and Boolean values are carried over.
        editor.clear();
        Map<String, ?> map = fileStore.getAll();

        Set<String> set = map.keySet();
        for (String str : set) {
            Object obj = map.get(str);

            if (obj instanceof String) {
                editor.putString(str, (String) obj);
            } else if (obj instanceof Integer) {
                editor.putInt(str, (Integer) obj);
            } else if (obj instanceof Long) {
                editor.putLong(str, (Long) obj);
            } else if (obj instanceof Float) {
                editor.putFloat(str, (Float) obj);
            } else if (obj instanceof Boolean) {
                editor.putBoolean(str, (Boolean) obj);
            }
        }

        editor.commit();
    }

    /**
     * file对象临时失败后同步
     * 
     * @return file是否为空
     */
    private boolean syncFile() {
        boolean result = false;

        if (fileStore != null) {
            // Returns true only when a file store exists and is empty. A missing file store
            // returns false without committing.
            result = fileStore.isEmpty();

            if (!result) {// file内不为空
                // A non-empty file store makes every caller commit all pending edits on both sides
                // first, which for a non-master also stamps a new "t".
                commit();
            }
        }

        return result;
    }

    /**
     * put之前的准备工作
     */
    private void prepareEditors() {
        // Each editor is created once and kept after commit, so all puts between commits collect
        // in the same editor objects.
        if (prefsEditor == null) {// 初始化sp的editor
            if (prefs != null) {
                prefsEditor = prefs.edit();
            }
        }

        // The file editor is made only when the storage was writable at construction. A read-only
        // mount leaves it null, so puts then reach preferences only.
        if (canWrite && fileEditor == null) {// 初始化file的editor
            if (fileStore != null) {
                fileEditor = fileStore.edit();
            }
        }

        // 如果file对象需要同步，先同步以下
        syncFile();
    }

    /**
     * putInt接口
     * 
     * @param key
     *            key值
     * @param val
     *            value值
     */
    public void putInt(String key, int val) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        // "t" is the sync timestamp written by commit and clear, so callers cannot set it through
        // any put method or remove.
        if (key.equals(TIMESTAMP_KEY)) {
            return;
        }

        prepareEditors();

        if (prefsEditor != null) {
            prefsEditor.putInt(key, val);
        }

        // A null file editor, for example without external storage, means the value is kept in
        // preferences only.
        if (fileEditor != null) {
            fileEditor.putInt(key, val);
        }
    }

    /**
     * putLong
     * 
     * @param key
     *            key值
     * @param val
     *            value值
     */
    public void putLong(String key, long val) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        if (key.equals(TIMESTAMP_KEY)) {
            return;
        }

        prepareEditors();

        if (prefsEditor != null) {
            prefsEditor.putLong(key, val);
        }

        if (fileEditor != null) {
            fileEditor.putLong(key, val);
        }
    }

    /**
     * putBoolean
     * 
     * @param key
     *            key值
     * @param val
     *            value值
     */
    public void putBoolean(String key, boolean val) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        if (key.equals(TIMESTAMP_KEY)) {
            return;
        }

        prepareEditors();

        if (prefsEditor != null) {
            prefsEditor.putBoolean(key, val);
        }

        if (fileEditor != null) {
            fileEditor.putBoolean(key, val);
        }
    }

    /**
     * putFloat
     * 
     * @param key
     *            key值
     * @param val
     *            value值
     */
    public void putFloat(String key, float val) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        if (key.equals(TIMESTAMP_KEY)) {
            return;
        }

        prepareEditors();

        if (prefsEditor != null) {
            prefsEditor.putFloat(key, val);
        }

        if (fileEditor != null) {
            fileEditor.putFloat(key, val);
        }
    }

    /**
     * putString
     * 
     * @param key
     *            key值
     * @param val
     *            value值
     */
    public void putString(String key, String val) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        if (key.equals(TIMESTAMP_KEY)) {
            return;
        }

        prepareEditors();

        if (prefsEditor != null) {
            prefsEditor.putString(key, val);
        }

        if (fileEditor != null) {
            fileEditor.putString(key, val);
        }
    }

    /**
     * 删除
     * 
     * @param key
     *            key值
     */
    public void remove(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        if (key.equals(TIMESTAMP_KEY)) {
            return;
        }

        prepareEditors();

        if (prefsEditor != null) {
            prefsEditor.remove(key);
        }

        if (fileEditor != null) {
            fileEditor.remove(key);
        }
    }

    /**
     * 重新打开
     */
    public void reopen() {
        // Preferences are refreshed only if they were opened before, which needs a context at
        // construction.
        if (prefs != null) {
            if (context != null) {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }

        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(state)) {
            return;
        }

        // The file store is reopened when storage is mounted read-write. On a read-only mount it
        // is reopened only if one was already open.
        if ((state.equals(Environment.MEDIA_MOUNTED)) || ((state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) && (fileStore != null))) {
            try {
                if (diskStore != null) {
                    fileStore = diskStore.open(prefsName, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 清除
     */
    public void clear() {
        prepareEditors();

        long ts = System.currentTimeMillis();

        if (prefsEditor != null) {
            prefsEditor.clear();

            // clear stamps both sides with the same time, for master and non-master alike. Nothing
            // is written until commit is called.
            prefsEditor.putLong(TIMESTAMP_KEY, ts);
        }

        if (fileEditor != null) {
            fileEditor.clear();

            fileEditor.putLong(TIMESTAMP_KEY, ts);
        }
    }

    /**
     * 提交修改
     * 
     * @return 提交是否成功
     */
    public boolean commit() {
        // Starts as true, so with no preferences editor the result depends only on the file
        // commit.
        boolean sp_result = true;

        long ts = System.currentTimeMillis();

        if (prefsEditor != null) {
            // Only a non-master records the commit time in "t", and only in preferences. The file
            // side gets "t" only through clear or a copy.
            if (!isMaster && (prefs != null)) {
                prefsEditor.putLong(TIMESTAMP_KEY, ts);
            }

            sp_result = prefsEditor.commit();
        }

        if (prefs != null) {
            if (context != null) {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }

        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(state)) {
            // With no readable storage state, only the preferences result is returned and the file
            // side is not touched.
            return sp_result;
        }

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (fileStore == null) {
                // The file store could not be opened earlier, for example because the card was
                // unmounted, so it is opened now. Its contents are then reconciled by copying, and
                // a new editor is attached for later puts.
                DiskStore store = openDiskStore(dirName);
                if (store != null) {
                    fileStore = store.open(prefsName, 0);
                    if (!isMaster) {
                        copyPrefsToStore(prefs, fileStore);
                    } else {
                        copyStoreToPrefs(fileStore, prefs);
                    }
                    fileEditor = fileStore.edit();
                }
            } else {
                if (fileEditor != null) {
                    // A failed file commit turns the whole result to false even if preferences
                    // saved.
                    boolean file_result = fileEditor.commit();

                    if (!file_result) {// 提交失败
                        sp_result = false;
                    }
                }
            }
        }

        // The file store is reopened after the commit so later reads see the data just written.
        if ((state.equals(Environment.MEDIA_MOUNTED)) || ((state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) && (fileStore != null))) {
            try {
                if (diskStore != null) {
                    fileStore = diskStore.open(prefsName, 0);
                }
            } catch (Exception e) {
            }
        }

        return sp_result;
    }

    /**
     * getString
     * 
     * @param key
     *            key值
     * @return value值
     */
    public String getString(String key) {
        syncFile();

        if (prefs != null) {
            // An empty string from preferences counts as missing, so the file copy is tried next.
            // Example: a key that is absent or stored as "" in preferences but "x" in the file
            // returns "x".
            String retStr = prefs.getString(key, "");
            if (!StringUtils.isEmpty(retStr)) {
                return retStr;
            }
        }

        if (fileStore != null) {
            return fileStore.getString(key, "");
        }

        return "";
    }

    /**
     * getInt
     * 
     * @param key
     *            key值
     * @return value值
     */
    public int getInt(String key) {
        syncFile();

        // Unlike getString, a stored 0 is returned as is. The file is read only when there are no
        // preferences at all, meaning no context was given.
        if (prefs != null) {
            return prefs.getInt(key, 0);
        }

        if (fileStore != null) {
            return fileStore.getInt(key, 0);
        }

        return 0;
    }

    /**
     * getLong
     * 
     * @param key
     *            key值
     * @return value值
     */
    public long getLong(String key) {
        syncFile();

        if (prefs != null) {
            return prefs.getLong(key, 0);
        }

        if (fileStore != null) {
            return fileStore.getLong(key, 0);
        }

        return 0;
    }

    /**
     * getFloat
     * 
     * @param key
     *            key值
     * @return value值
     */
    public float getFloat(String key) {
        syncFile();

        if (prefs != null) {
            return prefs.getFloat(key, 0.0f);
        }

        if (fileStore != null) {
            return fileStore.getFloat(key, 0.0f);
        }

        return 0.0f;
    }

    /**
     * getBoolean
     * 
     * @param key
     *            key值
     * @return value值
     */
    public boolean getBoolean(String key) {
        syncFile();

        if (prefs != null) {
            return prefs.getBoolean(key, false);
        }

        if (fileStore != null) {
            return fileStore.getBoolean(key, false);
        }

        return false;
    }

    /**
     * getAll
     * 
     * @return 所有key-val的Map
     */
    public Map<String, ?> getAll() {
        syncFile();

        if (prefs != null) {
            return prefs.getAll();
        }

        if (fileStore != null) {
            return fileStore.getAll();
        }

        // Returns null, not an empty map, when neither store is available.
        return null;
    }
}

/*
 * Static helpers that store strings, ints, booleans, longs and Java-serialized objects or lists in
 * SharedPreferences, plus helpers that format timestamps as dates. Each value type has its own
 * preference file: strings and serialized objects use PREFERENCE_FILE_NAME plus the package name,
 * and ints, booleans and longs add the suffix "INT", "BOOLEAN" or "LONG" to that name. A value
 * must therefore be read with the getter that matches its setter. Objects and lists are
 * serialized, Base64-encoded and kept as plain strings in the string file. Every write ends with
 * apply(), which updates memory at once and writes to disk in the background.
 */
package com.Calnotro.miao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilSharedPreference {
    /**
     * Base name only; every file this class opens, except "totalSize", appends the package name
     * and sometimes a type suffix.
     */
    public static final String PREFERENCE_FILE_NAME = "shuike_SharedPreference";

    public static void saveString(Context context, String strKey, String strValue) {
        // A null value is stored as "", so a later read cannot tell a saved null from an empty
        // string or a missing key.
        if (strValue == null) {
            strValue = "";
        }
        SharedPreferences.Editor shareEditor = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE).edit();
        shareEditor.putString(strKey, strValue);
        shareEditor.apply();
    }

    /**
     * 保存字符串值到 totalSize
     */
    public static void savetotalSizeString(Context context, String strKey, String strValue) {
        if (strValue == null) {
            strValue = "";
        }
        // Uses a file named just "totalSize", with no package prefix, so only
        // gettotalSizeStringValue sees these entries.
        SharedPreferences.Editor shareEditor = context.getSharedPreferences("totalSize", Context.MODE_PRIVATE).edit();
        shareEditor.putString(strKey, strValue);
        shareEditor.apply();
    }

    /**
     * 获取 totalSize 中的字符串值
     */
    public static String gettotalSizeStringValue(Context context, String strKey) {
        String strValue = "";
        SharedPreferences shareRead = context.getSharedPreferences("totalSize", Context.MODE_PRIVATE);
        // A missing key reads as "".
        strValue = shareRead.getString(strKey, "");
        return strValue;
    }

    /**
     * 保存整形数据
     */
    public static void saveInt(Context context, String strKey, int intValue) {
        // Writes to the "INT" file, which getIntValue and getIntValueDefaultNegativeOne read.
        SharedPreferences.Editor shareEditor = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName() + "INT", Context.MODE_PRIVATE).edit();
        shareEditor.putInt(strKey, intValue);
        shareEditor.apply();
    }

    /**
     * 保存布尔数据
     */
    public static void saveBoolean(Context context, String strKey, Boolean booleanValue) {
        // putBoolean takes a primitive, so a null booleanValue throws NullPointerException when it
        // is unboxed.
        SharedPreferences.Editor shareEditor = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName() + "BOOLEAN", Context.MODE_PRIVATE).edit();
        shareEditor.putBoolean(strKey, booleanValue);
        shareEditor.apply();
    }

    public static String getStringValue(Context context, String strKey) {
        String strValue = "";
        SharedPreferences shareRead = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE);
        strValue = shareRead.getString(strKey, "");
        return strValue;
    }

    /**
     * Returns a two-entry map: "key" holds strKey and "value" holds the stored string, or "" if
     * there is none.
     */
    public static Map<String, String> getStringValues(Context context, String strKey) {
        Map<String, String> obj = new HashMap<>();
        SharedPreferences shareRead = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE);
        obj.put("key", strKey);
        obj.put("value", shareRead.getString(strKey, ""));
        return obj;
    }

    public static boolean getBooleanValue(Context context, String strKey) {
        boolean boo = false;
        SharedPreferences shareRead = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName() + "BOOLEAN", Context.MODE_PRIVATE);
        boo = shareRead.getBoolean(strKey, false);
        return boo;
    }

    /**
     * The caller's default is returned when the key is absent.
     */
    public static boolean getBooleanValue(Context context, String strKey, boolean booleanValue) {
        boolean boo = booleanValue;
        SharedPreferences shareRead = context.getSharedPreferences(
                PREFERENCE_FILE_NAME + context.getPackageName() + "BOOLEAN", Context.MODE_PRIVATE);
        boo = shareRead.getBoolean(strKey, booleanValue);
        return boo;
    }

    /**
     * A stored 0 and a missing key both return 0; getIntValueDefaultNegativeOne uses -1 to tell
     * them apart.
     */
    public static int getIntValue(Context context, String strKey) {
        int intValue = 0;
        SharedPreferences shareRead = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName() + "INT", Context.MODE_PRIVATE);
        intValue = shareRead.getInt(strKey, 0);
        return intValue;
    }

    public static int getIntValueDefaultNegativeOne(Context context, String strKey) {
        int intValue = -1;
        SharedPreferences shareRead = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName() + "INT", Context.MODE_PRIVATE);
        intValue = shareRead.getInt(strKey, -1);
        return intValue;
    }

    /**
     * 保存任意类型的值（String、Integer、Boolean、Float、Long）
     */
    public static void saveOBj(Context context, String strKey, Object obj) {
        // Writes to the base string file with no type suffix, so an Integer saved here is not seen
        // by getIntValue, which reads the "INT" file. A null or any other type matches no branch,
        // and apply() then commits an empty edit.
        SharedPreferences.Editor shareEditor = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE).edit();
        if (obj instanceof String)
            shareEditor.putString(strKey, obj.toString());
        else if (obj instanceof Integer)
            shareEditor.putInt(strKey, ((Integer) obj).intValue());
        else if (obj instanceof Boolean)
            shareEditor.putBoolean(strKey, ((Boolean) obj).booleanValue());
        else if (obj instanceof Float)
            shareEditor.putFloat(strKey, ((Float) obj).floatValue());
        else if (obj instanceof Long) {
            // The cast from Object unboxes the Long.
            shareEditor.putLong(strKey, (long) obj);
        }
        shareEditor.apply();
    }

    public static void saveLong(Context context, String strKey, long longValue) {
        // Longs have their own "LONG" file, which getLongValue reads with a default of 0.
        SharedPreferences.Editor shareEditor = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName() + "LONG", Context.MODE_PRIVATE).edit();
        shareEditor.putLong(strKey, longValue);
        shareEditor.apply();
    }

    public static long getLongValue(Context context, String strKey) {
        long longDefaultZero = 0;
        SharedPreferences shareRead = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName() + "LONG", Context.MODE_PRIVATE);
        longDefaultZero = shareRead.getLong(strKey, 0);
        return longDefaultZero;
    }


    /**
     * 数组转字符串
     */
    public static String SceneList2String(List list) throws IOException {
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        oos.writeObject(list);
        // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        // 关闭objectOutputStream
        oos.close();
        // Base64.DEFAULT wraps long output with line breaks; String2SceneList decodes with the
        // same flags. A list or element that is not Serializable makes writeObject throw an
        // IOException.
        return str;
    }

    /**
     * 得到存储的JavaBean，没有存储时返回 defvalue，读取失败时返回 null
     */
    public static Object getObject(Context context, String key, Object defvalue) {

        // Reads from the same file that setObject and setList write, so either can be read back
        // here.
        String savedString = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
        try {
            // An empty stored string counts as absent, so a key saved as null through saveString
            // also yields defvalue.
            if (savedString != null && !savedString.equals(""))
                return StringObject(savedString);
            else {
                return defvalue;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so null means the read failed and defvalue means
        // nothing was stored.
        return null;
    }

    /**
     * 设置 javabean
     *
     * @return 写入失败时为 true，成功时为 false
     */
    public static boolean setObject(Context context, String key, Object object) {
        // The result is inverted: true means failure. It starts as true so that the exception path
        // keeps that value.
        boolean result = true;
        SharedPreferences.Editor sp = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE).edit();
        try {
            // If serialization throws, putString is never reached and apply() is skipped, so any
            // earlier entry under key is kept.
            sp.putString(key, SceneObject(object));
            sp.apply();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = true;
        }

        return result;
    }

    /**
     * 将String读取成javabean
     */
    private static Object StringObject(String str)
            throws StreamCorruptedException, IOException, ClassNotFoundException {

        byte[] mobileBytes;
        // Decodes the string that SceneObject or SceneList2String produced back into serialized
        // bytes.
        mobileBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // readObject() 负责从流中读取并重构对象
        Object object = ois.readObject();
        ois.close();
        return object;

    }

    /**
     * 将对象序列化为Base64字符串
     */
    private static String SceneObject(Object object) throws IOException {
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        oos.writeObject(object);
        // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        //关闭objectOutputStream
        oos.close();
        // Same encoding as SceneList2String, so entries written by setObject and setList are
        // interchangeable under the same key.
        return str;
    }

    /**
     * 将Base64字符串读取成List
     */
    public static List String2SceneList(String str)
            throws StreamCorruptedException, IOException, ClassNotFoundException {

        byte[] mobileBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // readObject()负责从流中读取并重构对象
        List list = (List) ois.readObject();
        ois.close();
        return list;
    }

    /**
     * 向SharedPreferences中写List集合数据，失败时返回 true
     */
    public static boolean setList(Context context, List list, String key) {
        // true means failure. A null list returns true and leaves the stored entry unchanged.
        boolean result = true;
        SharedPreferences.Editor sp = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE).edit();//获取编辑器
        try {
            if (list != null) {
                sp.putString(key, SceneList2String(list));
                sp.apply();
                result = false;
            } else {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = true;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static List getList(Context context, String key) {

        String savedString = context.getSharedPreferences(PREFERENCE_FILE_NAME + context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
        try {
            if (savedString != null && !savedString.equals(""))
                return String2SceneList(savedString);
            else {
                // A missing or empty entry gives a new empty list, while a read failure falls
                // through to null.
                return new ArrayList();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * timestamp is decimal milliseconds; text that is not a number throws NumberFormatException.
     * The output uses the default time zone, so "0" gives "1970-01-01 00:00:00" on a UTC device.
     */
    public static String getDateTime(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date(Long.parseLong(timestamp)));//单位毫秒
        return time;
    }

    //时间戳转年-月-日
    public static String getDateTimeForDate(String timestamp) {
        // Same parsing as getDateTime, but keeps only the date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date(Long.parseLong(timestamp)));//单位毫秒
        return time;
    }

    //时间戳（秒）转年-月-日
    public static String times(String dateTime) {
        // dateTime is in seconds and is multiplied by 1000 to get milliseconds before formatting
        // in the default time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");    //设置时间格式化格式
        //待转换的时间字符串
        Long aLong = Long.valueOf(dateTime);    //将数据转换为Long类型
        // parseInt limits the input to the int range, so values above 2147483647 throw
        // NumberFormatException. For "86400": 86400 * 1000 = 86400000 ms, which gives "1970-01-02"
        // in UTC. The multiplication is done on a long, so it does not overflow.
        int times = Integer.parseInt(dateTime); //将数据转换为Int类型
        // 转换时间戳
        long lcc = Long.valueOf(times) * 1000;
        //转换时间  生成时间字符串
        String times1 = sdr.format(new Date(lcc));
        //返回出需要的时间
        return times1;
    }


}

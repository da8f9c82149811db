/*
 * Scrambles or restores a file by XOR-ing each of its first bytes (at most 100) with that byte's
 * own index, through a read-write memory map so only the head of the file is touched. XOR with the
 * same value undoes itself, so encryptVideo does both encryption and decryption. encrypt and
 * decode each run it on a file in the external storage root and then rename that file: encrypt
 * adds a leading "a" and decode drops the first character.
 */
package com.Calnotro.miao.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件加密与解密
 * 优点：1.文件加密与解密所需要的时间与文件大小无关(因为只是加密文件头的100字节数据)
 * 2.算法简单
 * 缺点：1.容易被破解
 * 2.针对视频文件，如果加密了文件头，就再无法播放
 */
public final class EncryptUtil {

    //需要加密的字节数
    private static final int REVERSE_LENGTH = 100;

    /**
     * 加密或解密指定的视频文件，利用MappedByteBuffer
     *
     * @param path 待加密视频文件的路径
     * @return 是否执行完成
     */
    public static boolean encryptVideo(String path) {

        try {

            File file = new File(path);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");

            // A file shorter than REVERSE_LENGTH is processed in full; an empty file maps zero
            // bytes, the loop does nothing, and the method still returns true.
            long len = raf.length();
            //确定要加密的字节数
            int reverseLength = len < REVERSE_LENGTH ? (int) len : REVERSE_LENGTH;

            FileChannel fc = raf.getChannel();
            //只将待加密的部分文件映射到内存
            MappedByteBuffer mapBuf = fc.map(FileChannel.MapMode.READ_WRITE, 0, reverseLength);

            // Byte i becomes byte ^ i, so index 0 is never changed; e.g. 0x41 at index 5 becomes
            // 0x44, and a second pass turns it back into 0x41.
            for (int i = 0; i < reverseLength; i++) {
                byte temp = mapBuf.get(i);
                //通过异或的方法进行加密或解密
                mapBuf.put(i, (byte) (temp ^ i));
            }

            //将更改的缓存数据写入磁盘文件中
            mapBuf.force();
            mapBuf.clear();

            fc.close();
            raf.close();
            return true;

        } catch (Exception e) {
            // Any I/O or mapping failure is reported as false rather than thrown to the caller.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加密外部存储根目录下的视频文件
     *
     * @param fileName 待加密的文件名
     * @return 是否加密成功
     */
    public static boolean encrypt(Context context, String fileName) {
        File parentFile = new File(Environment.getExternalStorageDirectory() + File.separator);
        String path = Environment.getExternalStorageDirectory() + File.separator;
        // The bytes are XOR-ed before the rename, so a false result from a failed rename still
        // leaves the file's head altered.
        if (!encryptVideo(path + "/" + fileName)) {
            return false;
        }
        //对加密文件的文件重命名
        File file = new File(parentFile, fileName);
        // Once encryptVideo has succeeded, the result reflects this rename.
        boolean rename = file.renameTo(new File(parentFile, "a" + fileName));
        if (rename) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 解密视频
     *
     * @param context  contex
     * @param fileName 文件名称
     * @return 是否解密成功
     */
    public static boolean decode(Context context, String fileName) {
        File parentFile = new File(Environment.getExternalStorageDirectory() + File.separator);
        String path = Environment.getExternalStorageDirectory() + File.separator;
        if (!encryptVideo(path + "/" + fileName)) {
            return false;
        }
        //对解密文件的文件重命名
        File file = new File(parentFile, fileName);
        // Expects the prefixed name that encrypt produces; e.g. "aclip.mp4" is renamed back to
        // "clip.mp4".
        boolean rename = file.renameTo(new File(parentFile, fileName.substring(1)));
        if (rename) {
            return true;
        } else {
            return false;
        }
    }


}

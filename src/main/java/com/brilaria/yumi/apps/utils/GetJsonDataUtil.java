/*
 * Reads a text file from the app's assets folder into a single string.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {


    /**

     * 从assets 文件夹中获取文件并读取数据

     */

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();

        try {

            AssetManager assetManager = context.getAssets();

            BufferedReader bf = new BufferedReader(new InputStreamReader(

                    assetManager.open(fileName)));

            String line;

            try {

                // readLine drops line breaks and append adds none, so "{\n}" becomes "{}".
                while ((line = bf.readLine()) != null) {

                    stringBuilder.append(line);

                }

            } finally {

                bf.close();

            }

        } catch (IOException e) {
            // On a read failure, whatever was read so far is returned, possibly empty.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
